package radiation;

import qualaRio.Model;

import geom.Vecteur3D;
import geom.randomDirection;

import java.util.StringTokenizer;

public class Lambertian extends Model{
    public float[] reflectance;
    public float[] transmittance;

   /**
    * Reflectance and transmittance of the 2 faces: 0 upper (the side of the normal), 1 lower.
    */
   public Lambertian() {
        super();
        name="Lambertian";
        reflectance = new float[2];
        transmittance = new float[2];
    }

    @Override
    public void parseParameters(String pars) {
        // 4 tokens: reflectance of faces 0 and 1, then transmittance of faces 0 and 1
        StringTokenizer st= new StringTokenizer(pars);
        reflectance[0] = Float.parseFloat(st.nextToken());
        reflectance[1] = Float.parseFloat(st.nextToken());
        transmittance[0] = Float.parseFloat(st.nextToken());
        transmittance[1] = Float.parseFloat(st.nextToken());
    }

    @Override
    public float getPorosity() {
        return 0;
    }

    @Override
    public Vecteur3D scatteringDirection(Vecteur3D normal, int face) {
        // Reflected to the side of the face with probability reflectance/scattering, else
        // transmitted to the other side.
        Vecteur3D side = normal.multiplyVector(face == 0 ? 1 : -1);
        if (Math.random() >= getReflectance(face) / getScattering(face)) side = side.multiplyVector(-1);
        // side + a uniform unit vector is cosine-weighted around side
        Vecteur3D direction = side.getAdd(randomDirection.getVector());
        direction.Normalize();
        return direction;
    }

    @Override
    public float getReflectance(int face) {
        return reflectance[face];
    }

    @Override
    public float getTransmittance(int face) {
        return transmittance[face];
    }

    @Override
    public float getScattering(int face) {
        return reflectance[face] + transmittance[face];
    }

    public float getScatteredIntensity(Vecteur3D normal, Vecteur3D direction) {
        // unit vectors: |cos| / PI
        return (float)(Math.abs(normal.dotProduct(direction)) / Math.PI);
    }

}
