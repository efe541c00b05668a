/*
 * Checks that Node.getNextNode walks a small tree in the order root, a, a1, a2, b, going down
 * through sons and back up to the father's next son. It also checks the id list it leaves behind
 * and that it returns null once the walk is over.
 */
package scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class NodeTest {

	/**
	 * The link is made both ways, since the walk goes down through sonList and climbs back up
	 * through father.
	 */
	static Node son(Node father) {
		Node node = new Node();
		node.father = father;
		father.sonList.add(node);
		return node;
	}

	@Test
	public void walkClimbsFromALastSonToItsFathersBrotherAndEndsAtTheRoot() {
		Node root = new Node();
		Node a = son(root);
		Node a1 = son(a);
		Node a2 = son(a);
		Node b = son(root);
		List<Integer> id = new ArrayList<Integer>();
		Node node = root;
		for (Node next : new Node[] { a, a1, a2, b }) {
			node = node.getNextNode(id);
			assertSame(next, node);
		}
		// After reaching b, id holds [1], which is b's position among root's sons.
		assertEquals(Arrays.asList(1), id);
		assertNull(node.getNextNode(id));
	}
}
