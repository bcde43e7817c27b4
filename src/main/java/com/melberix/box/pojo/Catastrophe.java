/*
 * Mutable holder that groups a native error, an error, a stack string, a category and a separator.
 * Each field has only a plain getter and setter, and nothing here reads, checks or combines them,
 * so any field stays null until set. HttpErrorBody holds one of these.
 */
package com.melberix.box.pojo;

import com.melberix.common.login.bean.Category;
import com.melberix.common.login.bean.Error;
import com.melberix.common.login.bean.NativeError;

public class Catastrophe {
	
	private NativeError native_error;
	
	private Error error;
	
	private String stack;
	private Category category;
	private String separator;
	
	public NativeError getNative_error() {
		return native_error;
	}
	public void setNative_error(NativeError native_error) {
		this.native_error = native_error;
	}
	public void setError(Error error) {
		this.error = error;
	}
	public Error getError() {
		return error;
	}
	public void setStack(String stack) {
		this.stack = stack;
	}
	public String getStack() {
		return stack;
	}
	public void setCategory(Category category) {
		this.category = category;
	}
	public Category getCategory() {
		return category;
	}
	public void setSeparator(String separator) {
		this.separator = separator;
	}
	public String getSeparator() {
		return separator;
	}
	
	
}
