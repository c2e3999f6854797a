/*
 * Stand-in for the maker's missing script compiler plug-in: how a parse goes on after a problem.
 */
package com.rallemex.as.internal.compiler;

public class DefaultErrorHandlingPolicies {

	private final boolean fStopOnFirstError;

	private DefaultErrorHandlingPolicies(boolean stopOnFirstError) {
		fStopOnFirstError = stopOnFirstError;
	}

	/**
	 * Every problem is reported and the parse goes on after each.
	 */
	public static DefaultErrorHandlingPolicies proceedWithAllProblems() {
		return new DefaultErrorHandlingPolicies(false);
	}

	public boolean stopOnFirstError() {
		return fStopOnFirstError;
	}
}
