/*
 * Mutable holder for an error response: a category string, a number, a code, a log identifier and
 * a nested Catastrophe. Each is set and read through plain accessors with no checks.
 */
package com.melberix.box.pojo;

public class HttpErrorBody {
	//错误类型
	private String error_category;
	/**
	 * This field is primitive, so it reads 0 when never set, while the string fields and the
	 * Catastrophe stay null.
	 */
	private int error_number;
	private String error_code;
	
	private String log_uuid;
	
	private Catastrophe mCatastrophe;//灾难
	
	public void setError_category(String error_category) {
		this.error_category = error_category;
	}
	public String getError_category() {
		return error_category;
	}
	
	public void setError_number(int error_number) {
		this.error_number = error_number;
	}
	public int getError_number() {
		return error_number;
	}
	
	public void setError_code(String error_code) {
		this.error_code = error_code;
	}
	public String getError_code() {
		return error_code;
	}
	
	public void setLog_uuid(String log_uuid) {
		this.log_uuid = log_uuid;
	}
	public String getLog_uuid() {
		return log_uuid;
	}
	public void setCatastrophe(Catastrophe catastrophe) {
		mCatastrophe = catastrophe;
	}
	public Catastrophe getCatastrophe() {
		return mCatastrophe;
	}
	
	
}
