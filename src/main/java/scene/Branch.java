/*
 * Branch adds no members to NodeScene.
 */
package scene;

public class Branch extends NodeScene {
}
