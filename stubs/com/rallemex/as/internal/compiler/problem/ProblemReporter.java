/*
 * Stand-in for the maker's missing script compiler plug-in: collects the problems of a parse.
 */
package com.rallemex.as.internal.compiler.problem;

import com.rallemex.as.internal.compiler.DefaultErrorHandlingPolicies;
import com.rallemex.as.internal.compiler.impl.CompilerOptions;

import java.util.ArrayList;
import java.util.List;

public class ProblemReporter {

	private final DefaultErrorHandlingPolicies fPolicy;

	private final DefaultProblemFactory fFactory;

	private final List<String> fProblems = new ArrayList<String>();

	public ProblemReporter(DefaultErrorHandlingPolicies policy, CompilerOptions options, DefaultProblemFactory factory) {
		fPolicy = policy;
		fFactory = factory;
	}

	/**
	 * Records a syntax error; false when the parse should stop.
	 */
	public boolean syntaxError(String message, int start, int end) {
		fProblems.add(fFactory.createProblem(message, start, end));
		return !fPolicy.stopOnFirstError();
	}

	public List<String> getProblems() {
		return fProblems;
	}
}
