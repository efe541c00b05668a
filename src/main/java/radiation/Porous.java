package radiation;

import qualaRio.Model;

import java.util.StringTokenizer;

/**
 * Model whose only parameter is porosity.
 */
public class Porous extends Model {
    public float porosity;

    public Porous() {
            super();
        name="Porous";
    }

    /**
     * parseParameters: parse string 'pars' for parameters of Porous type
     * @param pars: 1 token: porosity
     */
    @Override
    public void parseParameters(String pars) {
        // The first token must parse as a float, and further tokens are ignored. An empty string
        // throws NoSuchElementException.
        StringTokenizer st= new StringTokenizer(pars);
        float porosity=Float.parseFloat(st.nextToken());
        this.porosity = porosity;
    }


    @Override
    public float getPorosity() {
        return porosity;
    }
}
