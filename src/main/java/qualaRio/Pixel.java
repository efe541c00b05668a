package qualaRio;

import scene.Organ;

/**
 * Structure pix(j,i, val)
 * <br>Compare pixels I so that I can order pixels by value.
 */
public class Pixel implements Comparable{
	
	public int i,j;
	public float val;
	
	public Organ organ;
	
	public Pixel(){
		
	}
	
	/**
	 * @param i
	 * @param j
	 * @param val
	 */
	public Pixel(int i, int j, float val){
		this.i=i;
		this.j=j;
		this.val=val;
	}
	
	public Pixel(int i, int j, float val, Organ organ){
		this.i=i;
		this.j=j;
		this.val=val;
		this.organ = organ;
	}
	
	public void setOrgan(Organ organ){
		this.organ = organ;
	}
	
	/**
	 * Ordre décroissant
	 */
    @Override
    public int compareTo(Object o) throws ClassCastException {
    	// An argument that is not a Pixel throws ClassCastException here.
    	Pixel pix = (Pixel)o;
        if(pix.val > this.val)
            return 1;
        else if(pix.val < this.val)
            return -1;
        else
            return 0;
    }
	
}
