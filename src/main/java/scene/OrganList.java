package scene;

/**
 * organ List class in the case of multiple shapes per organ
 */


public class OrganList extends Item {

}
