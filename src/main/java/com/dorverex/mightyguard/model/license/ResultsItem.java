/*
 * Mutable holder for one license type's usage: used and total counts alongside two lists of
 * AvailableLicensesItem, one for available and one for used licenses.
 */
package com.dorverex.mightyguard.model.license;

import java.util.List;

public class ResultsItem{
	private List<AvailableLicensesItem> available_licenses;
	/**
	 * Counts are stored as given; nothing here checks them against the list sizes, so used_count 3
	 * with a two-item used_licenses list is accepted.
	 */
	private int used_count;
	private String license_type;
	private int total_count;
	/**
	 * Same element type as available_licenses, so an entry can move between the two lists without
	 * conversion.
	 */
	private List<AvailableLicensesItem> used_licenses;

	public void setAvailableLicenses(List<AvailableLicensesItem> available_licenses){
		this.available_licenses = available_licenses;
	}

	public List<AvailableLicensesItem> getAvailableLicenses(){
		return available_licenses;
	}

	public void setUsedCount(int used_count){
		this.used_count = used_count;
	}

	public int getUsedCount(){
		return used_count;
	}

	public void setLicenseType(String license_type){
		this.license_type = license_type;
	}

	public String getLicenseType(){
		return license_type;
	}

	public void setTotalCount(int total_count){
		this.total_count = total_count;
	}

	public int getTotalCount(){
		return total_count;
	}

	public void setUsedLicenses(List<AvailableLicensesItem> used_licenses){
		this.used_licenses = used_licenses;
	}

	public List<AvailableLicensesItem> getUsedLicenses(){
		return used_licenses;
	}
}
