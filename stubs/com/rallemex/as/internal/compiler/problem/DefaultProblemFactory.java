/*
 * Stand-in for the maker's missing script compiler plug-in: makes the text of a problem.
 */
package com.rallemex.as.internal.compiler.problem;

public class DefaultProblemFactory {

	public String createProblem(String message, int start, int end) {
		return message + " [" + start + ".." + end + "]";
	}
}
