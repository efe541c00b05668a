/*
 * Links scene nodes into a tree through a father reference and a children list, and walks it by
 * first child, by sibling index or via the grandfather. Each transformation is passed recursively
 * to the children and returns the node itself; the node holds no geometry of its own.
 */
package scene;

import geom.Point3D;
import geom.Transformable;
import geom.Vecteur3D;

import java.util.ArrayList;

/**
 * arbre de la scene des plots 
 */

public class NodeScene implements Transformable{
	
	NodeScene father;
	/**
	 * A null list marks a leaf for getFinalNode; a non-null list must not be empty, since getSon
	 * reads index 0.
	 */
	ArrayList <NodeScene> children;
	
	public NodeScene() {
		super();
	}
	
	/**
	 * Descends by first children to a node with a null list, e.g. root -> A -> A1 gives A1. From a
	 * leaf it returns the father's child at index 1, else restarts from the grandfather, and gives
	 * null with no father or grandfather.
	 */
	public NodeScene getFinalNode(NodeScene tree) {
		if (tree.children != null) {
			do {
				tree = getSon(tree);
			} while (tree.children != null);
			return tree;
		} else {
			NodeScene bro = tree.getBrother(tree, 0);
			if (bro != null) {	// si le node a un frere
				return bro;
			} else {
				NodeScene dad = tree.father;
				if (dad != null) {
					NodeScene grandpa = dad.father;
					if (grandpa != null) {
						return grandpa.getFinalNode(grandpa);
					} else {
						return null;
					}
				} else {
					return null;
				}
			}
		}
	}
	
	public NodeScene getSon(NodeScene tree) { 
		tree = tree.children.get(0);
		return tree;
	}
	
	public NodeScene getSon(NodeScene tree,int i ) {
		if (i>=tree.children.size())
			return null;
		return tree.children.get(i);
	}
	
	/**
	 * Returns the father's child at index i+1 whatever tree's own position, e.g. i = 0 gives the
	 * second child, or null if there are fewer; tree must have a father.
	 */
	public NodeScene getBrother (NodeScene tree, int i) {
		i++;
		if (tree.father.children.size()>i) {
			return tree.father.children.get(i);
		}
			else 
				return null;
	}
	
	@Override
	/**
	 * remet a l'echelle
	 */
	public Transformable reScale(float sigma) {
		for (NodeScene node : children) {
			node.reScale(sigma);
		}
		return this;
	}
	@Override
	/**
	 * tourner de theta autour de axe
	 */
	public Transformable rotate(float theta, Point3D axe) {
		for (NodeScene node : children) {
			node.rotate(theta, axe);
		}
		return this;
	}
	@Override
	/**
	 * rotation autour de l'axe X
	 */
	public Transformable rotateAxisX(float theta) {
		for (NodeScene node : children) {
			node.rotateAxisX(theta);
		}
		return this;
	}
	@Override
	/**
	 * rotation autour de l'axe Y
	 */
	public Transformable rotateAxisY(float theta) {
		for (NodeScene node : children) {
			node.rotateAxisY(theta);
		}
		return this;
	}
	@Override
	/**
	 * rotation autour de l'axe Z
	 */
	public Transformable rotateAxisZ(float theta) {
		for (NodeScene node : children) {
			node.rotateAxisZ(theta);
		}
		return this;
	}
	@Override
	/**
	 * translation
	 */
	public Transformable translate(float dx, float dy, float dz) {
		for (NodeScene node : children) {
			node.translate(dx, dy, dz);
		}
		return this;
	}
	@Override
	public Transformable translate(Point3D aVect) {
		for (NodeScene node : children) {
			node.translate(aVect);
		}
		return this;
	}
	@Override
	public Transformable translate(Vecteur3D aVect) {
		for (NodeScene node : children) {
			node.translate(aVect);
		}
		return this;
	}
	
	@Override
	public Transformable rotateTrigoAxisX(float theta) {
		return null;
	}
}
