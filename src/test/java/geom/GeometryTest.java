/*
 * Unit tests of the geom package: projection of polygons into H_Buffer pixels, box growth for
 * stands and plants, polygon area, barycenter and normal, normalisation, areas of scaled and
 * combined shapes, moves of a transformed shape, Turtle92 hemisphere sampling, voxel filling,
 * bounding spheres, random directions and azimuth. The polygon helper builds inputs from flat x,
 * y, z triples, and assertPoint compares points within 1e-5.
 */
package geom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

import scene.Organ;
import scene.Plant;
import scene.Stand;

public class GeometryTest {

	/**
	 * Values are read three at a time, so the count must be a multiple of three, or xyz[p+1] runs
	 * past the array.
	 */
	static Polygon3D polygon(float... xyz) {
		Polygon3D pol = new Polygon3D();
		for (int p = 0; p < xyz.length; p += 3) pol.addPoints(new Point3D(xyz[p], xyz[p+1], xyz[p+2]));
		return pol;
	}

	static void assertPoint(float x, float y, float z, Point3D pt) {
		assertEquals(x, pt.x, 1e-5);
		assertEquals(y, pt.y, 1e-5);
		assertEquals(z, pt.z, 1e-5);
	}

	@Test
	public void squareProjectedAlongAnObliqueDirectionCoversShiftedPixelsAtItsHeight() {
		Polygon3D square = polygon(0, 0, 1, 1, 0, 1, 1, 1, 1, 0, 1, 1);
		// Pixels are 0.1 wide from origin (0, 0). Along (1, 0, 1), a point at height 1 lands 1 x
		// dx/dz = 1 back in x, and val holds that height of 1.
		H_Buffer buffer = new H_Buffer().projectPoly(square, new Point2D(0, 0), new Point2D(0.1f, 0.1f), new Point3D(1, 0, 1));
		// shifted by -1 along x: pixels i from -10 to -1, j from 0 to 9
		assertEquals(100, buffer.pixels.size());
		for (qualaRio.Pixel pix : buffer.pixels) {
			assertTrue(pix.i >= -10 && pix.i <= -1 && pix.j >= 0 && pix.j <= 9);
			assertEquals(1, pix.val, 1e-5);
		}
	}

	@Test
	public void projectionValIsTheHeightOfTheSlopedPolygonAboveEachPixel() {
		// z = x on the square [0,1]^2
		Polygon3D slope = polygon(0, 0, 0, 1, 0, 1, 1, 1, 1, 0, 1, 0);
		H_Buffer buffer = new H_Buffer().projectPoly(slope, new Point2D(0, 0), new Point2D(0.5f, 0.5f), new Point3D(0, 0, 1));
		assertEquals(4, buffer.pixels.size());
		// With 0.5 m pixels, pixel i is centred at x = (i + 0.5) x 0.5, for example 0.75 for i =
		// 1. Since z = x, that is also the height.
		for (qualaRio.Pixel pix : buffer.pixels) assertEquals((pix.i + 0.5f) * 0.5f, pix.val, 1e-5);
		// A horizontal direction gives null rather than an empty buffer.
		assertNull(new H_Buffer().projectPoly(slope, new Point2D(0, 0), new Point2D(0.5f, 0.5f), new Point3D(1, 0, 0)));
		// A polygon of only two points covers no pixel, and the buffer comes back empty, not null.
		assertEquals(0, new H_Buffer().projectPoly(polygon(0, 0, 0, 1, 1, 0), new Point2D(0, 0), new Point2D(0.5f, 0.5f), new Point3D(0, 0, 1)).pixels.size());
	}

	@Test
	public void standBoundingBoxGrowsFromAFreshBoxOverItsPlants() {
		Stand stand = new Stand();
		// The box is taken coordinate by coordinate over both triangles: the minimum x -1 comes
		// from the second plant, and z -1 and y 5 come from the first.
		for (float[] xyz : new float[][] { { 2, 3, -1, 4, 5, 1, 3, 3, 0 }, { -1, 1, 2, 0, 0, 0, 0, 2, 0 } }) {
			Plant plant = new Plant("p");
			plant.organList.add(new Organ(polygon(xyz)));
			stand.plantList.add(plant);
		}
		BoundingBox bb = stand.getBoundingBox();
		assertPoint(-1, 0, -1, bb.min);
		assertPoint(4, 5, 2, bb.max);
		// a plant with no organ keeps the empty box, which any extension replaces
		BoundingBox empty = new Plant("none").getBoundingBox();
		// Extending the empty box replaces it entirely, so its min becomes exactly bb's min.
		empty.extendBoundingBox(bb);
		assertPoint(-1, 0, -1, empty.min);
	}

	@Test
	public void polygonAreaBarycenterAndNormal() {
		Polygon3D square = polygon(0, 0, 0, 2, 0, 0, 2, 2, 0, 0, 2, 0);
		// The 2 x 2 square has area 4 and centre (1, 1). Its counter-clockwise order seen from
		// above gives the normal +z.
		assertEquals(4, square.getConvexArea(), 1e-5);
		assertPoint(1, 1, 0, square.getConvexBarycenter());
		assertPoint(0, 0, 1, square.getNormal().getPoint());
		// an L of three unit squares, not convex
		Polygon3D l = polygon(0, 0, 0, 2, 0, 0, 2, 1, 0, 1, 1, 0, 1, 2, 0, 0, 2, 0);
		// getGeneralArea is the one that handles the non-convex L, giving 3.
		assertEquals(3, l.getGeneralArea(), 1e-5);
		// clockwise seen from above: the normal points down
		Polygon3D triangle = polygon(0, 0, 0, 0, 3, 0, 3, 0, 0);
		assertPoint(0, 0, -1, triangle.getNormal().getPoint());
		// The convex barycenter of the triangle is its vertex mean: (0 + 0 + 3) / 3 = 1 on x and
		// y.
		assertPoint(1, 1, 0, triangle.getConvexBarycenter());
		// Two points enclose no area.
		assertEquals(0, polygon(0, 0, 0, 1, 1, 1).getConvexArea(), 0);
	}

	@Test
	public void normalizeMakesThePointUnitLength() {
		Point3D axis = new Point3D(1, 1, 1);
		// Normalize returns the former length, sqrt 3, and scales the point in place to 1/sqrt 3
		// on each axis.
		assertEquals((float)Math.sqrt(3), axis.Normalize(), 1e-6);
		float c = (float)(1/Math.sqrt(3));
		assertPoint(c, c, c, axis);
		Point3D other = new Point3D(0, 3, 4);
		// Called with an argument, Normalize changes the argument, not the receiver: (0, 3, 4) has
		// length 5 and becomes (0, 0.6, 0.8).
		new Point3D().Normalize(other);
		assertPoint(0, 0.6f, 0.8f, other);
	}

	@Test
	public void areaOfAScaledPolyhedronASphereAndAListOfShapes() {
		Vector<Polygon3D> faces = new Vector<Polygon3D>();
		faces.add(polygon(0, 0, 0, 1, 0, 0, 1, 1, 0, 0, 1, 0));
		Polyhedron square = new Polyhedron(faces);
		// A scale of 3 multiplies area by 3 squared, turning the unit square's area into 9.
		square.setScale(3);
		assertEquals(9, square.getArea(), 1e-5);
		Sphere sphere = new Sphere(2);
		// 4 pi r squared = 16 pi for r = 2. ShapeList adds each member's area, here plus the
		// triangle's 2.
		assertEquals(16 * Math.PI, sphere.getArea(), 1e-4);
		ShapeList shapes = new ShapeList();
		shapes.shapes.add(sphere);
		shapes.shapes.add(polygon(0, 0, 0, 2, 0, 0, 2, 2, 0));
		assertEquals(16 * Math.PI + 2, shapes.getArea(), 1e-4);
	}

	@Test
	public void transformedShapeMovesItsShapeAndKeepsItsPlacement() {
		transformedShape3D placed = new transformedShape3D();
		placed.shape = polygon(0, 0, 0, 1, 0, 0, 0, 1, 0);
		placed.position = new Point3D();
		placed.orientation = new Vecteur3D(0, 0, 1);
		placed.scale = 1;
		// Scaling by 2, then moving by (1, 2, 3) and by (1, 0, 0), leaves the position at (2, 2,
		// 3). A quarter turn about x then takes the orientation (0, 0, 1) to (0, -1, 0).
		placed.reScale(2).translate(new Point3D(1, 2, 3)).translate(new Vecteur3D(1, 0, 0));
		placed.rotate((float)(Math.PI / 2), new Point3D(1, 0, 0));
		// The half-unit triangle scaled by 2 gets area 0.5 x 2 squared = 2.
		assertEquals(2, placed.getArea(), 1e-5);
		assertEquals(2, placed.scale, 0);
		assertPoint(2, 2, 3, placed.position);
		assertPoint(0, -1, 0, placed.orientation.getPoint());
		// the shape's box: x 2 to 4, and y, z turned a quarter about x
		BoundingBox bb = placed.getBoundingBox();
		assertPoint(2, -3, 2, bb.min);
		assertPoint(4, -3, 4, bb.max);
	}

	@Test
	public void turtle92SamplesTheHemisphereAtEqualSolidAngles() {
		// Turtle92 and Turtle are compared over the same 46 sectors.
		Turtle92 turtle = new Turtle92();
		Turtle sectors = new Turtle();
		float sum = 0;
		int nbDir = 0;
		for (int s = 0; s < 46; s++) {
			sum += turtle.solidAngle[s];
			nbDir += turtle.sampling[s].pointList.size();
			// The first sample of each sector is the sector's own direction. Every sample lies
			// above the horizon and has a dot product with its own direction at least as large as
			// with any other sector's.
			assertPoint(sectors.directions.get(s).getX(), sectors.directions.get(s).getY(), sectors.directions.get(s).getZ(), turtle.sampling[s].pointList.get(0));
			for (Point3D dir : turtle.sampling[s].pointList) {
				Vecteur3D v = new Vecteur3D(dir);
				assertTrue(dir.z > 0);
				for (int other = 0; other < 46; other++)
					assertTrue(v.dotProduct(sectors.directions.get(s)) >= v.dotProduct(sectors.directions.get(other)));
			}
		}
		// The sector solid angles add up to the hemisphere's 2 pi, and the sectors hold 316 sample
		// directions in all.
		assertEquals(2*Math.PI, sum, 1e-4);
		assertEquals(316, nbDir);
		// a quarter turn about x brings the zenith sector to the horizon
		turtle.rotate((float)(Math.PI/2), 0);
		assertEquals(Math.PI/2, turtle.zenith[0], 1e-5);
	}

	@Test
	public void organGoesIntoTheVoxelsItsBoxTouches() {
		BoundingBox plot = new BoundingBox(new Point3D(0, 0, 0), new Point3D(4, 4, 2));
		Organ organ = new Organ(polygon(0.5f, 0.5f, 0.5f, 1.5f, 0.5f, 0.5f, 1.5f, 2.5f, 0.5f));
		// The same count of 6 is expected from both ways of building the space.
		for (VoxelSpace space : new VoxelSpace[] { new VoxelSpace(plot, 4, 4, 2), new VoxelSpace(plot, 32) }) {
			space.addObjectToVoxels(organ, organ.shape.getBoundingBox());
			int count = 0;
			// Voxels the organ's box never touched keep a null organ list.
			for (Voxel[][] plane : space.getVoxelArray())
				for (Voxel[] row : plane)
					for (Voxel vox : row)
						if (vox.getOrganList() != null) {
							assertSame(organ, vox.getOrganList().get(0));
							count++;
						}
			// x 0.5 to 1.5 and y 0.5 to 2.5 in unit voxels, first layer
			assertEquals(2 * 3, count);
		}
	}

	@Test
	public void cubeBoundingSphereHoldsItsCorners() {
		Vector<Polygon3D> faces = new Vector<Polygon3D>();
		faces.add(polygon(0, 0, 0, 2, 0, 0, 2, 2, 0, 0, 2, 0));
		faces.add(polygon(0, 0, 2, 2, 0, 2, 2, 2, 2, 0, 2, 2));
		Polyhedron cube = new Polyhedron(faces);
		Sphere sphere = cube.getBoundingSphere();
		// The 2 m cube, known from its two faces, has centre (1, 1, 1) and radius equal to half
		// the diagonal: sqrt 12 / 2 = sqrt 3. The box-based overload gives the same radius.
		assertEquals(Math.sqrt(3), sphere.getRadius(), 1e-5);
		assertPoint(1, 1, 1, sphere.getCentre());
		assertEquals(Math.sqrt(3), cube.getBoundingSphere(cube.getBoundingBox()).getRadius(), 1e-5);
	}

	@Test
	public void randomDirectionsHaveUnitLength() {
		for (int n = 0; n < 100; n++)
			assertEquals(1, randomDirection.getVector().getNorm(), 1e-5);
	}

	@Test
	public void azimuthFromNorthTurnsTowardWest() {
		// The azimuth is 0 at north (0, 1) and grows toward west: west (-1, 0) is pi/2, south is
		// pi and east is 3 pi/2.
		assertEquals(0, PolarCoordinates.azimuthNorthTrigo(0, 1), 1e-6);
		assertEquals(Math.PI / 2, PolarCoordinates.azimuthNorthTrigo(-1, 0), 1e-6);
		assertEquals(Math.PI, PolarCoordinates.azimuthNorthTrigo(0, -1), 1e-6);
		assertEquals(3 * Math.PI / 2, PolarCoordinates.azimuthNorthTrigo(1, 0), 1e-6);
	}
}
