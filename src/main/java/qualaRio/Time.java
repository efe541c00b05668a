package qualaRio;

/**
 * time data structure
 */
public class Time {

	public int year;
	public int doy;
	
	/** Hour in decimal format */
	public float hourDecimal;
	
	public Time(int Y, int D, float Hd){
		this.year =Y ;
		this.doy = D;
		this.hourDecimal = Hd;
	}
	
	
	/**
	 * hour in decimal calculated from inputs
	 */
	public static float decimalHour(int hour, int minutes, int secunds){
		// Float division keeps the fractions, so 13:30:36 gives 13.51.
		return hour + minutes/60f + secunds/3600f;
	}
	
	@Override
	public String toString(){
		return "Y"+this.year+"\tD"+this.doy+"\tH"+this.hourDecimal;
	}
}
