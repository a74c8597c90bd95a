/*
 * Mutable holder for license totals: used and total counts plus a list of ResultsItem entries,
 * each set on its own, so the counts are not computed from the list.
 */
package com.dorverex.mightyguard.model.license;

import java.util.List;

public class Data{
	private int used_count;
	private int total_count;
	private List<ResultsItem> results;

	public void setUsedCount(int used_count){
		this.used_count = used_count;
	}

	public int getUsedCount(){
		return used_count;
	}

	public void setTotalCount(int total_count){
		this.total_count = total_count;
	}

	public int getTotalCount(){
		return total_count;
	}

	public void setResults(List<ResultsItem> results){
		this.results = results;
	}

	public List<ResultsItem> getResults(){
		return results;
	}

	/**
	 * The list renders via List.toString, and ResultsItem has no toString override, so each item
	 * shows its class name and hash code.
	 */
	@Override
 	public String toString(){
		return 
			"Data{" + 
			"used_count = '" + used_count + '\'' + 
			",total_count = '" + total_count + '\'' + 
			",results = '" + results + '\'' + 
			"}";
		}
}
