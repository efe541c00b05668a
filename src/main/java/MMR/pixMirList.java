package MMR;

import java.util.ArrayList;

	// organs ordered by decreasing value
	public class pixMirList{
		ArrayList<pixMir> pixList;
		
		public pixMirList(){
			pixList = new ArrayList<pixMir>();
		}
		// insert the pixmir in the list, in order
		public void insertPix(pixMir pixm){
			
			// Strict comparison puts equal values after existing ones, so ties keep arrival order.
			for (int i=0; i<pixList.size(); i++){
				if (pixm.val>pixList.get(i).val){
					pixList.add(i,pixm);
					return;
				}
			}
			pixList.add(pixList.size(),pixm);
		}
	}
