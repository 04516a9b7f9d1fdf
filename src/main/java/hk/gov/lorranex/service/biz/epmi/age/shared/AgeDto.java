package hk.gov.lorranex.service.biz.epmi.age.shared;

import java.io.Serializable;

/**
 * An age as a number with its unit: AgeCalculator.YEAR, MONTH or DAY.
 */
public class AgeDto implements Serializable {

	private static final long serialVersionUID = -3216547413925376402L;

	private int age;
	private String unit = null;

	/**
	 * Stores the pair as given: nothing here checks the unit or turns, say, 35 months into years.
	 */
	public AgeDto(int age, String unit) {
		this.age = age;
		this.unit = unit;
	}

	public int getAge() {
		return age;
	}

	public String getUnit() {
		return unit;
	}
}
