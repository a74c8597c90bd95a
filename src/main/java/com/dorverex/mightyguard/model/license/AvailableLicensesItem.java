/*
 * Mutable holder for one license entry: its hash, expiry date and numeric id, with a toString that
 * renders all three.
 */
package com.dorverex.mightyguard.model.license;

public class AvailableLicensesItem{
	private String expiry_date;
	private int id;
	private String license_hash;

	public void setLicenseHash(String license_hash){
		this.license_hash = license_hash;
	}

	public String getLicenseHash(){
		return license_hash;
	}

	public void setExpiryDate(String expiry_date){
		this.expiry_date = expiry_date;
	}

	public String getExpiryDate(){
		return expiry_date;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	/**
	 * Prints license_hash, expiry_date, then id, each quoted; hash "ab", no date and id 7 give
	 * AvailableLicensesItem{license_hash = 'ab',expiry_date = 'null',id = '7'}.
	 */
	@Override
 	public String toString(){
		return 
			"AvailableLicensesItem{" + 
			"license_hash = '" + license_hash + '\'' + 
			",expiry_date = '" + expiry_date + '\'' + 
			",id = '" + id + '\'' + 
			"}";
		}
}
