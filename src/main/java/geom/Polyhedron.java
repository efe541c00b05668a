/*
 * Holds a solid as a Vector of Polygon3D faces and derives whole-solid values from per-face
 * results: summed areas, area-weighted barycenters, an axis-aligned box merged from the faces'
 * boxes, and a sphere built from that box. translate, applyTMatrix, rotate and reScale collect
 * per-face results into a new Vector inside a fresh Polyhedron, while setScale swaps its new
 * Vector into this object. The face list is kept by reference, not copied.
 */
package geom;

import java.util.Iterator;
import java.util.Vector;

public class Polyhedron
{
	public Vector<Polygon3D> polygonsListe=null;
	
//----------------CONSTRUCTORS--------------------//	
	public Polyhedron(Vector <Polygon3D> pl)
	{
		// Keeps the caller's Vector itself, so adding to it later changes this polyhedron.
		polygonsListe= pl;
	}
	
	public Vector<Polygon3D> getPolygonListe()
	{
		return polygonsListe;
	}
	
	public Point3D getConvexBarycenter()
	{
		Point3D temp = new Point3D(0,0,0);
		// Sums face barycenters each scaled by its convex area, then divides by the total area;
		// faces of area 1 and 3 centred at x=0 and x=4 give x=(0+12)/4=3.
		float totalArea=0;
		float tempArea=0;
		Iterator<Polygon3D> it = polygonsListe.iterator();
		while(it.hasNext())
		{
			Polygon3D polTemp  = it.next();
			tempArea=polTemp.getConvexArea();
			temp.setPoint3D(temp.add(polTemp.getConvexBarycenter().multiply(tempArea)));
			totalArea+=tempArea;
		}
		// With no faces or zero total area this is 0/0, so every coordinate becomes NaN.
		temp.setPoint3D(temp.divideFloat(totalArea));
		return temp;
	}

	public Point3D getGeneralBarycenter()
	{
		Point3D temp = new Point3D(0,0,0);
		float totalArea=0;
		float tempArea=0;
		Iterator<Polygon3D> it = polygonsListe.iterator();
		while(it.hasNext())
		{
			Polygon3D polTemp  = it.next();
			// Same weighted mean as above, but each face is weighted by getGeneralArea.
			tempArea=polTemp.getGeneralArea();
			temp.setPoint3D(temp.add(polTemp.getConvexBarycenter().multiply(tempArea)));
			totalArea+=tempArea;
		}
		temp.setPoint3D(temp.divideFloat(totalArea));
		return temp;
	}


	public float getArea()
	{
		float result=0;
		Iterator<Polygon3D> it = polygonsListe.iterator();
		while(it.hasNext())
		{
			Polygon3D temp = it.next();
			result += temp.getConvexArea();
		}
		return result;
	}

	public BoundingBox getBoundingBox()
	{
		Point3D min=new Point3D(0,0,0);
		Point3D max=new Point3D(0,0,0);
		// Seeding from the first face makes an empty list throw ArrayIndexOutOfBoundsException;
		// the loop revisits that face without changing the seed.
		min=polygonsListe.get(0).getBoundingBoxOld().getMin();
		max=polygonsListe.get(0).getBoundingBoxOld().getMax();
		BoundingBox tempBB = new BoundingBox (new Point3D(0,0,0), new Point3D(0,0,0));
		Iterator<Polygon3D> it = polygonsListe.iterator();
		while(it.hasNext())
		{
			Polygon3D temp = it.next();
			// Each axis widens on its own: faces spanning x 0..2 and 1..5 give min x 0 and max x
			// 5.
			min.setX(Math.min(min.getX(), temp.getBoundingBoxOld().getMin().getX()));
			min.setY(Math.min(min.getY(), temp.getBoundingBoxOld().getMin().getY()));
			min.setZ(Math.min(min.getZ(), temp.getBoundingBoxOld().getMin().getZ()));
			max.setX(Math.max(max.getX(), temp.getBoundingBoxOld().getMax().getX()));
			max.setY(Math.max(max.getY(), temp.getBoundingBoxOld().getMax().getY()));
			max.setZ(Math.max(max.getZ(), temp.getBoundingBoxOld().getMax().getZ()));
		}
		tempBB.setMin(min);
		tempBB.setMax(max);
		
		
		return tempBB;
	}

	
	public Sphere getBoundingSphere()//order 0 approx of bounding sphere
	{
		Sphere sp = new Sphere(0);
		Point3D centre = new Point3D(0,0,0);
		BoundingBox bB= this.getBoundingBox();
		Segment3D diagonal = new Segment3D(bB.getMin(), bB.getMax());
		// Half the diagonal reaches every corner from the box centre; a box from (0,0,0) to
		// (2,2,1) gives radius 1.5 around (1,1,0.5).
		sp.setRadius(  (diagonal.getNorm(diagonal))/2.f  );
		centre.x=(bB.getMin().x+bB.getMax().x)/2.f;
		centre.y=(bB.getMin().y+bB.getMax().y)/2.f;
		centre.z=(bB.getMin().z+bB.getMax().z)/2.f;
		sp.setCentre(centre);
		
	
	
		return sp;
	}

	public Sphere getBoundingSphere(BoundingBox bB)//order 0 approx of bounding sphere
	{
		Sphere sp = new Sphere(0);
		Point3D centre = new Point3D(0,0,0);
		// Same construction on a caller-supplied box, with the diagonal taken as the norm of max
		// minus min.
		Vecteur3D diagonal = new Vecteur3D (bB.getMax().minus(bB.getMin()));
		sp.setRadius(diagonal.getNorm()/2.f  );
		centre.x=(bB.getMin().x+bB.getMax().x)/2.f;
		centre.y=(bB.getMin().y+bB.getMax().y)/2.f;
		centre.z=(bB.getMin().z+bB.getMax().z)/2.f;
		sp.setCentre(centre);
		
	
	
		return sp;
	
	}
	
	public Vector <Polygon3D> getInvertList()
	{
		Vector<Polygon3D> invertedList = new Vector<Polygon3D>();
		// Counts down from the last index, so the new list holds its new Polygon3D objects in
		// reverse face order.
		for(int i = polygonsListe.size()-1 ; i >=0 ; i--)
		{
			Polygon3D tempPol = new Polygon3D(null);
			tempPol.setPolygon(polygonsListe.get(i));
			invertedList.add(tempPol);
		}
		return invertedList;
	}
	
	public void setPolygonListe(Vector<Polygon3D> pl)
	{
		polygonsListe=pl;
	}
	
	public void setScale(float x)
	{
		Vector <Polygon3D> pl = new Vector <Polygon3D>();
		
		Iterator <Polygon3D> it = polygonsListe.iterator();
		while(it.hasNext())
		{
			Polygon3D polyTempRead=it.next(); 
			Polygon3D polTemp = new Polygon3D(null);
			polTemp.setPolygon(polyTempRead);
			polTemp.setScale(x);//we apply the desired modifications
			pl.add(polTemp);
		}
		// The field now points at the new Vector; the old Vector object itself is not modified.
		polygonsListe=pl;
	}
	
	public void setPolyhedron(Polyhedron pol)
	{
		// Shares the other polyhedron's Vector instead of copying it, so later list changes
		// through either object are seen by both.
		polygonsListe= pol.getPolygonListe();
	}
	
	public Polyhedron translate(float x, float y, float z)
	{
		Vector <Polygon3D> pl = new Vector <Polygon3D>();
		// Faces go into a separate Polyhedron; this one's Vector is not altered.
		Polyhedron temp= new Polyhedron(pl);
		Iterator <Polygon3D> it = polygonsListe.iterator();
		while(it.hasNext())
		{
			Polygon3D polyTempRead=it.next(); 
			Polygon3D polTemp = new Polygon3D(null);
			polTemp.setPolygon(polyTempRead);
			polTemp.setPolygon( polTemp.getTranslated(x,y,z));
			pl.add(polTemp);
		}
		temp.setPolygonListe(pl);
		return temp;
	}
	
	public Polyhedron applyTMatrix(float[][] m)
	{
		Vector <Polygon3D> pl = new Vector <Polygon3D>();
		Polyhedron temp= new Polyhedron(pl);
		Iterator <Polygon3D> it = polygonsListe.iterator();
		while(it.hasNext())
		{
			Polygon3D polyTempRead=it.next(); 
			// Each face's own applyTMatrix yields the transformed face added here.
			pl.add(polyTempRead.applyTMatrix(m));
		}
		temp.setPolygonListe(pl);
		return temp;
	}
	
	public Polyhedron applyTMatrix(float[][] m, float from, float to)
	{
		Vector <Polygon3D> pl = new Vector <Polygon3D>();
		Polyhedron temp= new Polyhedron(pl);
		Iterator <Polygon3D> it = polygonsListe.iterator();
		while(it.hasNext())
		{
			Polygon3D polyTempRead=it.next(); 
			pl.add(polyTempRead.applyTMatrix(m, from, to));
		}
		temp.setPolygonListe(pl);
		return temp;
	}
	
	public Polyhedron rotate(float angle, Point3D axis)
	{
		Vector <Polygon3D> pl = new Vector <Polygon3D>();
		// temp holds pl by reference, so the faces added in the loop appear in the returned
		// Polyhedron without a setPolygonListe call.
		Polyhedron temp= new Polyhedron(pl);
		Iterator <Polygon3D> it = polygonsListe.iterator();
		while(it.hasNext())
		{
			Polygon3D polyTempRead=it.next(); 
			Polygon3D polTemp = new Polygon3D(null);
			polTemp.setPolygon(polyTempRead);
			polTemp.setPolygon( polTemp.rotate(angle,axis));
			pl.add(polTemp);
		}
		return temp;
	}
	
	public Polyhedron reScale(float sc)
	{
		Vector <Polygon3D> pl = new Vector <Polygon3D>();
		// As in rotate, faces added to pl show up in temp.
		Polyhedron temp= new Polyhedron(pl);
		Iterator <Polygon3D> it = polygonsListe.iterator();
		while(it.hasNext())
		{
			Polygon3D polyTempRead=it.next(); 
			Polygon3D polTemp = new Polygon3D(null);
			polTemp.setPolygon(polyTempRead);
			polTemp.setPolygon( polTemp.reScale(sc));
			pl.add(polTemp);
		}
		return temp;
	}
}
