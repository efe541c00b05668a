/*
 * A tree node linked to its father and sons that carries an Item. getNextNode walks the tree
 * depth-first in pre-order. It keeps the son index at each level in a list the caller supplies,
 * and the last entry of that list must be this node's index in its father.
 */
package scene;

import java.util.ArrayList;
import java.util.List;

public class Node {

    public Node father;
    public List<Node> sonList;
    public Item item;

    /**
     * father is not set here, and the given list may be null, which getFirstSon treats as having
     * no sons.
     */
    public Node(List<Node> list, Item o) {
	sonList = list;
	item = o;
    }
    
    public Node() {
    	sonList = new ArrayList<Node> ();
    }
    
    public Node getFirstSon() {
		if (sonList == null)
			return null;
		else if (sonList.size() == 0)
			return null;
		else
			return sonList.get(0);
    }
	    
    /**
     * rank is this node's index among its father's sons. The father must not be null, and the
     * method returns null past the last son.
     */
    public Node getNextBrother(int rank) {
		rank++;
		Node father = this.father;
		if( rank >= father.sonList.size() ) 
			return null;
		return father.sonList.get(rank);
    }
    
    public Node getFinalNode() {
    	Node node = this;
    	
    	while(node.getFirstSon() != null)
    		node = node.getFirstSon();
    	return node;
    }
    
    public Node getNextNode(List<Integer> id) {
		// return from final node  => prochain sur l'arbre
		Node nextNode;
		if( (nextNode = this.getFirstSon()) != null) {
			id.add(0);
			return nextNode;
		}
		int idBrother = id.size()-1;
		int index = id.get( idBrother).intValue();
		int brotherNb = father.sonList.size();
		if( (index+1) < brotherNb) {
			id.set( idBrother, index+1);
			return father.sonList.get(index+1);
		}
		else {	// derniere feuille => remonter au dessus, à la branche courante
		    // With id [1,2] and three sons in father, there is no next brother, so id becomes [1].
		    // The walk then climbs to try father's next brother, giving [2] if that brother
		    // exists.
		    id.remove( idBrother);
		    Node node = father;
			while( nextNode==null) {
				// if no next son node => look for elder brothers; past the root's last son the walk ends
				if( node.father == null)
					return null;
				idBrother = id.size()-1;
				index = id.get( idBrother).intValue();
				if( (nextNode = node.getNextBrother(index)) != null)
					id.set( idBrother, index+1);
				else {
					id.remove( idBrother);
					node = node.father;
				}
			}
			return nextNode;
		}
		
    }
    
   }
