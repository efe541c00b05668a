/*
 * Checks HashMap behaviour on a small word array: duplicate keys, removal, and iteration over keys
 * and values.
 */
package scene;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class toto {
	public static void main(String[] args) {
		String mot = "this";
		int val = 0;
		Map<String, Integer> m = new HashMap<String,Integer>();
		
		String key[] = { "this", "is", "a", "test", "for", "hashmap", "this", "this" };

		for( int ii = 0; ii < key.length; ii++ ) {
			// "this" sits at indexes 0, 6 and 7, so later puts overwrite earlier ones and it ends
			// mapped to 7.
			m.put( key[ii], ii);
		}
	
		for( int ii = 0; ii < key.length; ii++ ) 
		{
			// Compares after unboxing; prints "pas bon" for indexes 0 and 6.
			if( m.get(key[ii]) != ii ) 
			{
				System.out.println("pas bon");
			}
			else 
			{
				System.out.println(m.get(key[ii]));
			}
		}
		Set<String> keys = m.keySet();
		for (String key2 : keys) {
			System.out.println("key: " + key2 + " => " + m.get(key2));
		}
		
		// check deleting elements
		m.remove("for");
		for( int ii = 0; ii < key.length; ii++ ) {
			
		}
		// check which elements are still in the map
		Collection<Integer> coll = m.values();
		for( Integer val2 : coll ){
			// Each value is an index into key, e.g. 7 gives "this".
			System.out.println("key[" + val2 + "] => " + key[val2]);
		}
		keys = m.keySet();
		for (String key2 : keys) {
			System.out.println("key: " + key2 + " => " + m.get(key2));
		}
	}

}
