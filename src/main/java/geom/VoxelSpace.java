package geom;

import java.util.ArrayList;

import scene.Organ;

/**
 * Regular grid of xSplits*ySplits*zSplits voxels over boundingBox. Point-to-index conversions
 * divide raw coordinates by voxelSize without subtracting the box minimum, so they assume the box
 * starts at the origin.
 */
public class VoxelSpace {
   
    public int xSplits;    ///nb of splits along each dimension
    public int ySplits;
    public int zSplits;
    /**
     * Must equal xSplits*ySplits*zSplits. setSpliting and setDefaultSpliting restore this, but the
     * single-axis setters do not, and none of them reallocates voxelArray.
     */
    private int nbVoxels;   // nbVoxels = xSplits * ySplits * zSplits = actual size of the voxel array
        
    public BoundingBox boundingBox;   ///< origin & extent of voxel space
    public Point3D bbSize;   ///< extent
    public Point3D voxelSize;
    private Voxel[][][] voxelArray;
    
    float  EPSILON=0.0001f;
    /**
     * VoxelSpace constructor method
     */
    public VoxelSpace(BoundingBox bb, int nbVox){
            boundingBox=bb;
            this.setNbVoxels(nbVox);
            setBbSize(bb.getMax().minus(bb.getMin()));   
            voxelSize=new Point3D(0,0,0);
            setDefaultSpliting();
            System.out.println("Nb voxels "+nbVoxels);
            
       }
	
     /**
      * Each voxel edge is extent / split count. An extent of 10 with 4 splits gives 2.5.
      */
     public VoxelSpace(BoundingBox bb, int i, int j, int k){
	
        this.xSplits = i;
        this.ySplits = j;
        this.zSplits = k;
        this.boundingBox=bb;
        this.setNbVoxels(i*j*k); 
        this.setBbSize(bb.getMax().minus(bb.getMin()));    
        voxelSize=new Point3D(0,0,0);
        voxelSize.x = getBbSize().x / i ; 
        voxelSize.y = getBbSize().y / j ;
        voxelSize.z = getBbSize().z / k ;
        fillVoxelArray();
        
	}
	
        /**
         * The single array cell holds null until a Voxel is stored in it.
         */
        public VoxelSpace(){                         // empty voxel space with a single cell
                boundingBox = new BoundingBox();
                bbSize      = new Point3D();
                voxelSize   = new Point3D();
                this.setNbVoxels(1);         // nb voxels is 1 = size of the array voxelArray
                zSplits = 1;
                ySplits = 1;     
                xSplits = 1;      
 
                this.setVoxelArray(new Voxel[xSplits][ySplits][zSplits]);

        }
        
	public void setNbVoxels(int nbVoxels) {
		this.nbVoxels = nbVoxels;
	}

	public int getNbVoxels() {
		return nbVoxels;
	}
       
        /**
         * Changes voxelSize.x and xSplits only. nbVoxels and the array size stay as they were.
         */
        public void setXSplits(int xSplit){
		 
            float   size = getBbSize().x/xSplit;      // voxel size for the new split count
            
            this.setVoxelSizeX(size);
            xSplits = xSplit;
	}
	
	public int getXSplits() {
		return xSplits;
	}
        
        public void setYSplits(int ySplit){
            
            voxelSize.y 		= 	getBbSize().y/ySplit ; 
            ySplits               = ySplit;
	}
	
	public int getYSplits() {
		return ySplits;
	}
        
        public void setZSplits(int zSplit){
            voxelSize.z 		= 	getBbSize().z/zSplit ; 
            zSplits 		= 	zSplit;
            
	}
	
	public int getZSplits() {
		return zSplits;
	}
	
	public void setVoxelSizeX(float size){
            
            voxelSize.x 		= 	size;      
            
	}
        
        public BoundingBox getBoundingBox() {
                return boundingBox;
        }

       /**
        * Splits are set before nbVoxels because the count is read back from them. The array is not
        * resized.
        */
       public void setSpliting(int i, int j, int k){
            this.setXSplits(i);
            this.setYSplits(j);
            this.setZSplits(k);
            this.setNbVoxels(this.getXSplits()*this.getYSplits()*this.getZSplits());
            
        }
       
        public void setDefaultSpliting(){         // default spliting
            setDefaultSpliting(nbVoxels);         // default spliting based on nbVoxels
        }
       /**
        * Sets the number of voxels XSplits, YSplits and ZSplits of the voxel space and the
        * voxel Size according to the given total number of voxels. Nb voxels per side
        * is computed automatically
        * <p>
        * The voxel size can then be read from voxelSize.x,
        * but it's actually a Point3D, so it can be accessed as a vector as well.
        */
        public void setDefaultSpliting(int nbVox){         // default spliting
            // Example: a 10x10x5 box with nbVox 100 gives voxel volume 5 and edge 1.71. The splits
            // round to 6, 6 and 3, so there are 108 voxels, not 100. A side shorter than half an
            // edge rounds to 0 splits.
            float       volume = getBbSize().x*getBbSize().y*getBbSize().z / nbVox;  // volume of one voxel
            float       edge   = (float) Math.cbrt(volume);
                                                             // edge length = cubic root of volume
            this.setXSplits((int)(getBbSize().x/edge+0.5));  // nb voxels per side, proportional to the shape of the bounding box, rounded
            this.setYSplits((int)(getBbSize().y/edge+0.5));
            this.setZSplits((int)(getBbSize().z/edge+0.5));
            this.setNbVoxels(getXSplits()*getYSplits()*getZSplits());
	    // Recomputed from the rounded split counts so the voxels tile the box exactly.
	    voxelSize.setX( getBbSize().x / xSplits );
            voxelSize.setY( getBbSize().y / ySplits );
            voxelSize.setZ( getBbSize().z / zSplits ); 
            fillVoxelArray();
        }

        private void fillVoxelArray(){
            // Every cell gets a Voxel, because addObjectToVoxels reads each cell's organ list
            // without a null check on the voxel.
            Voxel[][][] voxels = new Voxel[xSplits][ySplits][zSplits];
            for (int i = 0; i < xSplits; i++) {
                    for (int j = 0; j < ySplits; j++) {
                            for (int k = 0; k < zSplits; k++) {
                                    voxels[i][j][k] = new Voxel();
                            }
                    }
            }        
            setVoxelArray(voxels);	
        } 
        /**
         * Linear index with i varying fastest: i + xSplits*j + xSplits*ySplits*k. In a 4x3x2 grid,
         * (1,2,1) gives 1+8+12 = 21. Returns -1 outside the grid, including a point exactly on the
         * upper face.
         */
        public int pointVoxelIndex(Point3D pt){         // point voxel index 
             int i = (int)(Math.floor(pt.getX()/voxelSize.x));
             int j = (int)(Math.floor((pt.getY())/voxelSize.y));
             int k = (int)(Math.floor(pt.getZ()/voxelSize.z));
           
            if (i<0||i>=xSplits){
                 return -1;
             }
             
             if (j<0||j>=ySplits){
                return -1;
             }
             if (k<0||k>=zSplits){
                return -1;
             }
             
            int numVox= i + xSplits*j + xSplits*ySplits*k;   
            return numVox;                           
        }
	 public TripletInt pointVoxelIndices(Point3D pt){         //returns triplet of voxel indices corresponding to a point
            TripletInt ijk = null;
            int i = (int)(Math.floor(pt.getX()/voxelSize.x));
            int j = (int)(Math.floor((pt.getY())/voxelSize.y));
            int k = (int)(Math.floor(pt.getZ()/voxelSize.z));
           
            if (i<0||i>=xSplits){
                 return null;
             }
             
             if (j<0||j>=ySplits){
                return null;
             }
             if (k<0||k>=zSplits){
                return null;
             }
             
            ijk=new TripletInt(i,j,k); 
            return ijk;               
            
        } 
        public TripletInt indexToTriplet(int index){   // not implemented: always returns null
                return null ;
        }
        
        /**
         * Indices are clamped to the grid, so a box partly outside reaches only the inner voxels.
         * A box wholly outside gives an empty range and adds nothing. An organ added twice appears
         * twice in a voxel's list.
         */
        public void addObjectToVoxels(Organ organ, BoundingBox bb){	// adds organ to the voxels it touches, clipped to the grid
            int imin, imax, jmin, jmax, kmin, kmax;
            Point3D pt = bb.getMin();

            imin = (int)(Math.floor(pt.getX()/voxelSize.x));
            jmin = (int)(Math.floor((pt.getY())/voxelSize.y));    
            kmin = (int)(Math.floor(pt.getZ()/voxelSize.z));
                    
            /// check index low limits 
            imin=Math.max(imin,0);
            jmin=Math.max(jmin,0);
            kmin=Math.max(kmin,0);
               
            pt = bb.getMax();
            imax = (int)(Math.floor(pt.getX()/voxelSize.x));
            jmax = (int)(Math.floor((pt.getY())/voxelSize.y));    
            kmax = (int)(Math.floor(pt.getZ()/voxelSize.z));
                    
            imax=Math.min(imax, xSplits-1);       // indices start at 0, so the highest one is Splits-1
            jmax=Math.min(jmax, ySplits-1);
            kmax=Math.min(kmax, zSplits-1);
                
            for(int i=imin;i<=imax;i++){
                for(int j=jmin;j<=jmax;j++){
                    for(int k=kmin;k<=kmax;k++){
                                    
                        Voxel vox=getVoxelArray()[i][j][k];
                        if(vox.getOrganList()==null){
                            vox.setOrganList(new ArrayList<Organ>());
                        }
                            vox.getOrganList().add(organ);
                        }
               	}   
            }    
        }
              
               
     /**
      * Indices wrap modulo the split count on all three axes. With xSplits 10, i = -1 maps to 9
      * and i = 12 maps to 2. A box wider than the grid reaches some voxels more than once and adds
      * the organ each time.
      */
     public void addObjectToVoxelsToric(Organ organ, BoundingBox bb){	// adds organ to the voxels it touches
   
        int imin, imax,jmin, jmax,kmin ,kmax;
        
	Point3D pt = bb.getMin();

        imin = (int)(Math.floor(pt.getX()/voxelSize.x));
        jmin = (int)(Math.floor((pt.getY())/voxelSize.y));    
        kmin = (int)(Math.floor(pt.getZ()/voxelSize.z));
  		
       	pt = bb.getMax();
	imax = (int)(Math.floor(pt.getX()/voxelSize.x));
        jmax = (int)(Math.floor((pt.getY())/voxelSize.y));    
        kmax = (int)(Math.floor(pt.getZ()/voxelSize.z));
                                
                                
	// handle toric overlap

        for(int i=imin;i<=imax;i++){
            for(int j=jmin;j<=jmax;j++){
                for(int k=kmin;k<=kmax;k++){
                    int ii=i, jj=j, kk=k;
                    // Loops are used because Java's % keeps the sign of a negative operand.
                    while(ii<0){
                        ii+= xSplits;
                    }
                    while(jj<0){
                        jj+= ySplits;
                    }
                    while(kk<0){
                        kk+=zSplits;
                    }
				
                    while(ii>=xSplits){
                        ii-=xSplits;
                    }
			
                    while(jj>=ySplits){
                        jj-=ySplits;
                    }
			
                    while(kk>=zSplits){
                        kk-=zSplits;
                    }
		
                    Voxel vox=getVoxelArray()[ii][jj][kk];
                    if(vox.getOrganList()==null){
                        vox.setOrganList(new ArrayList<Organ>());
                    }
                        vox.getOrganList().add(organ);

                }
            }
        }
				
   } 	
   
    /** voxelSegment computes the portion of the direction segment that lies in the flying organ,
    * that is, as much as possible in a single voxel and between origin and end of voxel.
    * segment returned has applied toricity
    * in the direction of flight. With toricity, the segment is shifted into bounds */
    
    public Segment3D voxelSegmentOld(Point3D origin, Vecteur3D direction,boolean toricity, Point3D shift){
    
        Point3D segOrigin=new Point3D(origin);
        Point3D segEnd = new Point3D(origin.add( direction.multiplyVector(0.0001f).getPoint()));   // start slightly beyond origin along the direction
    
        shift.setPoint3D( 0,0,0); 
        segEnd=exitVoxelOld(segEnd, direction.getPoint());   // exit point on the voxel facet
        Segment3D segment = new Segment3D(segOrigin, segEnd);
    
    //   handle toricity
    
        if(toricity){
            // Only x and y wrap, each by whole box lengths; z is not wrapped.
            while (segEnd.x<0) {
                segEnd.x=segEnd.x+bbSize.x;
                segOrigin.x=segOrigin.x+bbSize.x;
            }
            while (segEnd.y<0) {                    
                segEnd.y=segEnd.y+bbSize.y;    
                segOrigin.y=segOrigin.y+bbSize.y;    
            }
            while (segEnd.x>bbSize.x) {
                segEnd.x=segEnd.x-bbSize.x;    
                segOrigin.x=segOrigin.x-bbSize.x;    
            }
            while (segEnd.y>bbSize.y) {
                segEnd.y=segEnd.y-bbSize.y;    
                segOrigin.y=segOrigin.y-bbSize.y;    
            }
                shift.setPoint3D(segment.getEnd().minus(segEnd));
                        
                segment.setOrigin(segOrigin.add(shift));
                segment.setEnd(segEnd);
                return segment;
        }            
        else{
            return segment;           
        }
    }
    
    /**
     * Returns the segment from origin to the first voxel facet crossed. Only x and y are wrapped
     * back into the box, and z is left as is.
     */
    public Segment3D voxelSegment(Point3D origin, Vecteur3D direction,boolean toricity, Point3D shift){
    
        Point3D   segOrigin = new Point3D(origin);       
        // Starts 1e-4 along direction so a point already on a facet does not stop at that facet.
        Point3D   segEnd    = new Point3D(origin.add( direction.multiplyVector(0.0001f).getPoint()));  // start slightly beyond origin along the direction
    
        Point3D   localShift = new Point3D();
        segEnd=exitVoxel(segEnd, direction.getPoint());
        
        // shift to go to apply toricity and get segend in [0,bbx] [0,bby]
        
        if(direction.getX()<0&&segEnd.x<-.00001) localShift.x=bbSize.x;
        if(direction.getY()<0&&segEnd.y<-.00001) localShift.y=bbSize.y;
        if(direction.getX()>0&&bbSize.x-segEnd.x<-.00001) localShift.x=-bbSize.x;
        if(direction.getY()>0&&bbSize.y-segEnd.y<-.00001) localShift.y=-bbSize.y;

        // shift and return
        
        if(toricity){
            segOrigin = segOrigin.add(localShift);
            segEnd    = segEnd   .add(localShift);
        }
        shift.setPoint3D(shift.add(localShift));
        Segment3D segment = new Segment3D(segOrigin, segEnd);
        return segment;
    }
    
    /**
     * Same computation as exitVoxel.
     */
    public Point3D exitVoxelOld(Point3D origin, Point3D direction){
        Point3D push = new Point3D(origin);
        Point3D dist = new Point3D(9999999f, 9999999f , 9999999f);
        push=push.add(direction.multiply((float)0.00001));
                                    
        if(direction.getX()!=0){
            dist.setX(push.getX()/voxelSize.x);
            if(direction.getX()<0){
                dist.setX((-1+(float)Math.ceil(dist.getX()))* voxelSize.x);
            }    else{
                dist.setX((1+(float)Math.floor(dist.getX()))* voxelSize.x);}              
            dist.setX((dist.getX()-origin.getX())/direction.getX());
        }				
        if(direction.getY()!=0){
            dist.setY(push.getY()/voxelSize.y);
            if(direction.getY()<0){
                dist.setY((-1+(float)Math.ceil(dist.getY())) * voxelSize.y);
            }    else{
                dist.setY((1+(float)Math.floor(dist.getY())) * voxelSize.y);}
            dist.setY((dist.getY()-origin.getY())/direction.getY());
        }
        if(direction.getZ()!=0){
            dist.setZ(push.getZ()/(voxelSize.z));
            if(direction.getZ()<0){
                dist.setZ((-1+(float)Math.ceil(dist.getZ())) * voxelSize.z);
            }    else{
                dist.setZ((1+(float)Math.floor(dist.getZ())) * voxelSize.z);}
            dist.setZ((dist.getZ()-origin.getZ())/direction.getZ());
        }
        // test if one dist is below 0
        if(dist.x<=0)  dist.x= 999999;
        if(dist.y<=0)  dist.y= 999999;
        if(dist.z<=0)  dist.z= 999999;
    
        float distance=Math.min(Math.abs(dist.getX()), Math.abs(dist.getY()));   // shortest distance to a voxel facet
        distance=Math.min(distance, Math.abs(dist.getZ()));
    
        Point3D exitPoint=new Point3D();
                                    
        exitPoint.setPoint3D(origin.add(direction.multiply(distance)));
        return exitPoint;
        
    }
    /**
     * Finds the first voxel facet crossed along direction. Per axis it computes the parametric
     * distance t to the next grid plane and returns origin + t*direction for the smallest t. t is
     * measured in units of direction, so it is a length only for a unit direction.
     */
    public Point3D exitVoxel(Point3D origin, Point3D direction){
        Point3D push = new Point3D(origin);    // origin pushed slightly along the direction
        // Axes with a zero direction component keep this large value, so they never give the
        // smallest t.
        Point3D dist = new Point3D(9999999f, 9999999f , 9999999f);
        // The 1e-5 push keeps a point lying exactly on a plane from selecting that same plane with
        // t = 0.
        push=  push.add(direction.multiply((float)0.00001));
                  
        if(direction.getX()!=0){
            dist.setX(push.getX()/voxelSize.x);
            if(direction.getX()<0){
                // For a negative direction the next plane is (ceil(p/s)-1)*s. With s = 2 and p =
                // 4, the push gives 3.99999 and the plane is at 2.
                dist.setX((-1+(float)Math.ceil(dist.getX()))* voxelSize.x);
            }    else{
                // For a positive direction the next plane is (floor(p/s)+1)*s. With s = 2 and p =
                // 4, the push gives 4.00001 and the plane is at 6.
                dist.setX((1+(float)Math.floor(dist.getX()))* voxelSize.x);}
            dist.setX((dist.getX()-origin.getX())/direction.getX());
        }				
        if(direction.getY()!=0){
            dist.setY(push.getY()/voxelSize.y);
            if(direction.getY()<0){
                dist.setY((-1+(float)Math.ceil(dist.getY())) * voxelSize.y);
            }    else{
            dist.setY((1+(float)Math.floor(dist.getY())) * voxelSize.y);}
            dist.setY((dist.getY()-origin.getY())/direction.getY());
        }
        if(direction.getZ()!=0){
            dist.setZ(push.getZ()/(voxelSize.z));
            if(direction.getZ()<0){
                dist.setZ((-1+(float)Math.ceil(dist.getZ())) * voxelSize.z);
            }    else{
                dist.setZ((1+(float)Math.floor(dist.getZ())) * voxelSize.z);}
            dist.setZ((dist.getZ()-origin.getZ())/direction.getZ());
        }
        // test if one dist is below 0
        if(dist.x<=0)  dist.x= 999999;
        if(dist.y<=0)  dist.y= 999999;
        if(dist.z<=0)  dist.z= 999999;
                
        float distance=Math.min(Math.abs(dist.getX()), Math.abs(dist.getY()));   // shortest distance to a voxel facet
        distance=Math.min(distance, Math.abs(dist.getZ()));
    
                
        Point3D exitPoint=new Point3D();
                                    
        exitPoint.setPoint3D(origin.add(direction.multiply(distance)));
        return exitPoint;
        
    }
 
    /**
     * Computes the indices i, j and k of voxels made when splitting a 3d domain into voxels.
     * Result is rounded down
     * 
     */        
    public TripletInt voxIndices(Point3D pt) {
        TripletInt    indices = new TripletInt ();
        indices.i = (int) Math.floor((pt.x/voxelSize.x));   
        indices.j = (int) Math.floor((pt.y/voxelSize.y));
        indices.k = (int) Math.floor((pt.z/voxelSize.z));

        return indices;
     }
    
    /**
     * Returns the parametric distance and writes the exit point into exit. There is no push off
     * the origin.
     */
    public float exitVoxelOldOld(Point3D origin, Point3D direction, Point3D exit){
        Point3D dist = new Point3D(9999999f, 9999999f , 9999999f);
    
        if(direction.getX()!=0){
            dist.setX(origin.getX()/voxelSize.x);
            if(direction.getX()<0){
                dist.setX((-1+(float)Math.ceil(dist.getX()))* voxelSize.x);
            }    else{
                dist.setX((1+(float)Math.floor(dist.getX()))* voxelSize.x);}
            dist.setX((dist.getX()-origin.getX())/direction.getX());
        }				
        if(direction.getY()!=0){
            dist.setY(origin.getY()/voxelSize.y);
            if(direction.getY()<0){
                dist.setY((-1+(float)Math.ceil(dist.getY())) * voxelSize.y);
            }    else{
            dist.setY((1+(float)Math.floor(dist.getY())) * voxelSize.y);}
            dist.setY((dist.getY()-origin.getY())/direction.getY());
        }
        if(direction.getZ()!=0){
            dist.setZ(origin.getZ()/(voxelSize.z));
            if(direction.getZ()<0){
                dist.setZ((-1+(float)Math.ceil(dist.getZ())) * voxelSize.z);
            }    else{
                dist.setZ((1+(float)Math.floor(dist.getZ())) * voxelSize.z);}
            dist.setZ((dist.getZ()-origin.getZ())/direction.getZ());
        }
    
        float distance=Math.min(Math.abs(dist.getX()), Math.abs(dist.getY()));
        distance=Math.min(distance, Math.abs(dist.getZ()));
    
        Point3D exitPoint=new Point3D();
                                    
        exitPoint.setPoint3D(origin.add(direction.multiply(distance)));
        exit.setPoint3D(exitPoint);
        return distance;
        
    }

    /**
     * Sets the bounding box size
     * @param bbSize 
     */
    public void setBbSize(Point3D bbSize) {
            this.bbSize = bbSize;
    }

    /**  
     * Gets the bounding box size
     * @return bounding box size
     */
    public Point3D getBbSize() {
            bbSize=boundingBox.getMax().minus(boundingBox.getMin()); // = physical size of the parallelepiped     
            return bbSize;
    }

    /**
     * Sets the voxel array 
     * @param voxelArray 
     */
    public void setVoxelArray(Voxel[][][] voxelArray) {
            this.voxelArray = voxelArray;
    }

    /**
     * Gets the voxel array
     * @return voxel array
     */
    public Voxel[][][] getVoxelArray() {
            return voxelArray;
    }

    /**
     * Gets the voxel given its voxel indices
     * @param indices triplet with voxel indices
     * @return voxel
     */
    public Voxel getVoxel(TripletInt indices) {
        
        if (indices.i < 0){
            System.out.println("i= "+indices.i);;
        }
        if (indices.j < 0){
            System.out.println("j= "+indices.j);;
        }
        if (indices.k < 0){
            System.out.println("k= "+indices.k);;
        }
            
        Voxel vox = voxelArray[indices.i][indices.j][indices.k];
        return vox;
    }

     
    /**
     * The existing box takes the new min and max objects, so holders of this box see the change.
     * bbSize follows the new box; voxelSize and the splits are not recomputed.
     */
    public void setBoundingBox( BoundingBox bbBox) {
            boundingBox.min=bbBox.min;
            boundingBox.max=bbBox.max;
            getBbSize();
    }


}
