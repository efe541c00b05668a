package radiation;

import qualaRio.Model;

import geom.Vecteur3D;

public class Lambertian extends Model{
    public float[] reflectance;
    public float[] transmittance;

   public Lambertian() {
        throw new Error("Unresolved compilation problem: \n\tThe import rayTracing cannot be resolved\n");
    }

    @Override
    public void parseParameters(String pars) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public float getPorosity() {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public Vecteur3D scatteringDirection(Vecteur3D normal, int face) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public float getReflectance(int face) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public float getTransmittance(int face) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public float getScattering(int face) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public float getScatteredIntensity(Vecteur3D normal, Vecteur3D direction) {
        throw new Error("Unresolved compilation problem: \n");
    }

}
