/*
 * Holds local directory paths as plain fields, each with a setter and a getter, and nothing is
 * validated or joined. The scene, line and pattern paths start as ".", while the working, image
 * and radiation paths stay null until they are set.
 */
package qualaRio;

/**
 * Contient les chemins locaux.
 */
public class Configuration {

	/**
	 * ./ c.a.d. le Working directory
	 */
	private String workingPath;

	// ------------------
	// PATH


	private String scenePath = ".";
	private String ligPath = ".";
	private String patternPath = ".";
	private String imagePath;

	private String radiationPath;

	/**
	 * Unlike the other setters, this name starts with a capital letter, so callers must write
	 * SetWorkingPath.
	 */
	public void SetWorkingPath(String workpath){
		this.workingPath = workpath;
	}
	
	public void setScenePath(String scnPath){
		this.scenePath = scnPath;
	}
	
	public void setLigPath(String lignePath){
		this.ligPath = lignePath;
	}

	public void setPatternPath(String patPath){
		this.patternPath = patPath;
	}
	public void setImagePath(String imgPath){
		this.imagePath = imgPath;
	}
	public void setRadiationPath(String radPath){
		this.radiationPath = radPath;
	}

	public String getWorkingPath() {
		return this.workingPath;
	}
	
	public String getScenePath(){
		return this.scenePath;
	}

	public String getLigPath(){
		return this.ligPath;
	}

	public String getPatternPath(){
		return this.patternPath;
	}

	public String getImagePath(){
		return this.imagePath ;
	}

	public String getRadiationPath(){
		return this.radiationPath;
	}


}
