package MMR;

import scene.Organ;

// texturing information deported to the image
// value min at 0, so that we can compare the top oxel information 
// of several entities at a given voxel image pixel position
	public class pixMir implements Comparable{
		float val;
		Organ organ;
		public pixMir(float val, Organ organ){
			this.val=val;
			this.organ=organ;
		}
		public pixMir(){
			this.val=0;
			this.organ=null;
		}
		
		/**
		 * Orders by decreasing val, so sorting puts the highest value first; any other type throws
		 * ClassCastException.
		 */
		@Override
		public int compareTo(Object o) throws ClassCastException{
			pixMir pixm = (pixMir) o;
			if (pixm.val>val) return(1);  
			else if (pixm.val<val) return(-1);
			
			else return(0);
		}
	}
