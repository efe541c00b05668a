package scene;

/**
 * organ Type
 */




public class OrganType {
}
