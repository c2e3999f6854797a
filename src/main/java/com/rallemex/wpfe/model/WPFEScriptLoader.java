/*
 * Builds the script object model for the editor by reading two bundled script libraries from the
 * plugin's config folder, joining them and parsing the result. Top-level declarations in that text
 * become slots on a Global object. load creates the global and gets the text from getSource, then
 * visit walks the parsed statements in two passes. The first pass registers one constructor per
 * type, string-valued variables and template instantiations. The second pass calls initialize on
 * each type to attach superclass prototypes, fields and methods. Two fields are shared state:
 * collection holds the template body that createTemplate reuses, and isPrivate marks later
 * definitions private; getGlobal returns null until load has run.
 */
package com.rallemex.wpfe.model;

import com.rallemex.as.core.compiler.CharOperation;
import com.rallemex.as.internal.compiler.DefaultErrorHandlingPolicies;
import com.rallemex.as.internal.compiler.ast.ArrayInitializer;
import com.rallemex.as.internal.compiler.ast.Assignment;
import com.rallemex.as.internal.compiler.ast.CompilationUnitDeclaration;
import com.rallemex.as.internal.compiler.ast.Expression;
import com.rallemex.as.internal.compiler.ast.ExpressionStatement;
import com.rallemex.as.internal.compiler.ast.FunctionDeclaration;
import com.rallemex.as.internal.compiler.ast.IdentifierReference;
import com.rallemex.as.internal.compiler.ast.InvokeExpression;
import com.rallemex.as.internal.compiler.ast.Parameter;
import com.rallemex.as.internal.compiler.ast.Statement;
import com.rallemex.as.internal.compiler.ast.StringLiteral;
import com.rallemex.as.internal.compiler.ast.TypeDeclaration;
import com.rallemex.as.internal.compiler.ast.UseStatement;
import com.rallemex.as.internal.compiler.ast.VariableBinding;
import com.rallemex.as.internal.compiler.impl.CompilerOptions;
import com.rallemex.as.internal.compiler.parser.Scanner;
import com.rallemex.as.internal.compiler.problem.DefaultProblemFactory;
import com.rallemex.as.internal.compiler.problem.ProblemReporter;
import com.rallemex.js.model.Flags;
import com.rallemex.js.model.FunctionImpl;
import com.rallemex.js.model.ISlot;
import com.rallemex.js.model.JSFunction;
import com.rallemex.js.model.JSObject;
import com.rallemex.js.model.NativeFunction;
import com.rallemex.js.model.ObjectImpl;
import com.rallemex.js.model.Slot;
import com.rallemex.js.parser.CompletionParser;
import com.rallemex.util.ByteArrayBuffer;
import com.rallemex.wpfe.internal.WPFEPlugin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.osgi.framework.Bundle;

public class WPFEScriptLoader  {

	/**
	 * Root object: every constructor, variable and template instantiation is defined here, and
	 * every name lookup in createTemplate and initialize goes through it.
	 */
	private ObjectImpl global;
	/**
	 * Set by the first use statement seen in visit; nothing in this class clears it, so every
	 * later definition gets the private flag.
	 */
	private boolean isPrivate;
	/**
	 * Type declaration marked as a template; it is not registered itself. It stays null until one
	 * is seen, and until then createTemplate returns null.
	 */
	private TypeDeclaration collection;
	
	/**
	 * getSource reads these files and joins them in this order, so later declarations in the
	 * combined text come from the second file.
	 */
	private final static String libraries[] = new String[] {
		"core.js", //$NON-NLS-1$
		"wpfe.js" //$NON-NLS-1$
	};

	/**
	 * Maps a parameter to the kind code passed to addParameter: 1024 when it has an initializer,
	 * otherwise 512 if bit 0x4000 of its bits is set, else 0.
	 */
	private static final int getParameterType(Parameter parameter) {
		if( parameter.initializer == null ) {
			return (parameter.bits&0x4000)==0 ? 0 : 512;
		}
		return 1024;
	}

	public JSObject getGlobal() {
		return global;
	}

	/**
	 * If the libraries cannot be read (an IOException, or null for a missing file), global stays
	 * an empty Global. Parse problems do not stop loading, because the reporter uses the
	 * proceed-with-all-problems policy.
	 */
	public void load() {
		global = new Global();
		char[] contents = null;
		try {
			contents = getSource();
		} catch( IOException e ) {
			e.printStackTrace();
		}
		if( contents != null ) {
			Scanner scanner = new Scanner();
			scanner.setSource(contents);
			CompilerOptions options = new CompilerOptions();
			options.sourceLevel = 5139;
			ProblemReporter reporter = new ProblemReporter(
				DefaultErrorHandlingPolicies.proceedWithAllProblems(),
				options,
				new DefaultProblemFactory()
			);
			CompletionParser parser = new CompletionParser(reporter, scanner);
			CompilationUnitDeclaration ast =  parser.parseProgram();
			// parseProgram can yield null; global then keeps no declarations.
			if( ast != null ) {
				visit(ast,null);
			}			
		}
	}
	
	/**
	 * Copies each library through one 8192-byte chunk buffer into a growing buffer. It returns
	 * null after logging when any file is not found. A read error propagates, but only after the
	 * stream has been closed.
	 */
	protected char[] getSource() throws IOException {
		byte[] b = new byte[8192];
	    ByteArrayBuffer bab = new ByteArrayBuffer(b.length);
	    Bundle bundle = WPFEPlugin.getDefault().getBundle();
	    IPath config = new Path("config"); //$NON-NLS-1$
	    InputStream inputStream = null;
	    URL url;
	    for( int libIndex = 0; libIndex < libraries.length; libIndex++ ) {
	    	inputStream = null;
	    	url = FileLocator.find(bundle,config.append(libraries[libIndex]),null);
	    	if( url == null ) {
	    		WPFEPlugin.logErrorMessage(libraries[libIndex]+" is missing");
	    		return null;
	    	}
		    try {
		    	inputStream = url.openStream();
		    	// A newline goes before every file after the first, so a file's last line never
		    	// runs into the next file's first line.
		    	if( libIndex > 0 ) {
		    		bab.write('\n');
		    	}
				while( true ) {
				    int len = inputStream.read(b);
				    if (len == -1) break;
				    bab.write(b, 0, len);
				}
		    } finally {
		    	if( inputStream != null ) {
		    		try {
		    			inputStream.close();
		    		} catch( IOException e ) {	    			
		    		}
		    	}
		    }
	    }
	    return bab.toCharArray(null);
	}	

	/**
	 * Replaces each '$' with '.', so "a$b$c" becomes "a.b.c". The buffer is made only at the first
	 * '$' and is filled with the whole name, so index i still lines up with setCharAt.
	 */
	protected String normalize( char name[] ) {
		StringBuffer buf = null;
    	for( int i = 0; i < name.length; i++ ) {
    		char c = name[i];
    		if( c == '$' ) {
    			if( buf == null ) {
    				buf = new StringBuffer(name.length);
    				buf.append(name);
    			}
    			buf.setCharAt(i,'.');
    		}    		
    	}
    	if( buf == null ) {
    		return new String(name);
    	}
		return buf.toString();
	}

	/**
	 * Identifiers give their normalized name and string literals their source text; any other
	 * expression, including null, gives null.
	 */
	protected final String getType(Expression type) {
		String resultType;
		if( type instanceof IdentifierReference ) {
			resultType = normalize(((IdentifierReference)type).token);
		} else if( type instanceof StringLiteral ) {
			resultType = new String(((StringLiteral)type).source());
		} else {
			resultType = null;
		}
		return resultType;
	}
	
	/**
	 * Unlike the one-argument form, a string literal gives null here. A call builds or reuses a
	 * template instantiation, and an array initializer takes defaultType, which is the template's
	 * element type when a template is being initialized.
	 */
	protected final String getType(Expression type, String defaultType) {
		String resultType;
		if( type instanceof IdentifierReference ) {
			resultType = getType(type);
		} else if( type instanceof InvokeExpression ) {
			resultType = createTemplate((InvokeExpression)type);
		} else if( type instanceof ArrayInitializer ) {
			resultType = defaultType;
		} else {
			resultType = null;
			if( type != null ) {
				System.out.println(type);
			}
		}
		return resultType;
	}
	
	/**
	 * Names an instantiation by prefixing the receiver's name: for receiver List and argument Foo
	 * the name is "FooList". With a second argument Bar the name becomes "BarList", while Foo
	 * stays the element type given to initialize.
	 */
	protected String createTemplate(InvokeExpression expression) {
		if( collection != null ) {
			String name = null;
			String type = getType(expression.receiver);
			String subType = getType(expression.arguments[0]);
			if( expression.arguments.length == 2 ) {
				name = getType(expression.arguments[1])+type;
			} else {
				name = subType+type;
			}
			// A repeated instantiation only returns its existing name; the constructor is created
			// and initialize runs on the collection body just once per name.
			if( global.getProperty(name) == null ) {
				Slot propertySlot = new Slot();
				FunctionImpl template = new FunctionImpl(name);
				propertySlot.setObject(template);
				global.defineProperty(name,propertySlot);				
				initialize(collection,name,subType);
			}
			return name;
		}
		return null;
	}
	
	/**
	 * Two passes let every constructor exist before initialize looks up superclasses by name, so a
	 * type may extend one declared later in the source.
	 */
	protected void visit(CompilationUnitDeclaration unit, String unused ) {
		Statement statements[] = unit.statements;
		int length = statements == null ? 0 : statements.length;
		int i = 0;
		while( i < length ) {
			if( statements[i] instanceof TypeDeclaration) {
				TypeDeclaration type = (TypeDeclaration)statements[i];
				String typeName = new String(type.name);
				// "Global" gets no constructor; the second pass puts its members directly on
				// global.
				if( !"Global".equals(typeName) ) {
					Slot propertySlot = new Slot();
					FunctionImpl constructor = new FunctionImpl(typeName);
					constructor.setParentScope(global);
					if( type.attributes != null && type.attributes.length > 0 ) {
						Expression expression = type.attributes[0];
						if( expression instanceof IdentifierReference ) {
							// A first attribute that is an identifier starting with 't' marks the
							// template type. Only the last such type stays in collection. Any
							// other identifier attribute sets flag 4194304 on the slot instead.
							if( ((IdentifierReference) expression).token[0] == 't') { // template
								collection = type;
								// Advance here because continue skips the increment at the bottom
								// of the loop.
								i++;
								continue;
							}
							propertySlot.setFlag(4194304,true);
						}
					}
					if( isPrivate ) {
						propertySlot.setFlag(Flags.PRIVATE,true);
					}
					propertySlot.setObject(constructor);
					global.defineProperty(typeName,propertySlot);
				}
			} else if( statements[i] instanceof ExpressionStatement ) {
				ExpressionStatement stmt = (ExpressionStatement) statements[i];
				if( stmt.expressions != null && stmt.expressions.length == 1 ) {
					Expression expression = stmt.expressions[0];
					if( expression instanceof Assignment ) {
						Assignment assignment = (Assignment) expression;
						// The String prototype is read at this point, so it is found only if
						// String was registered by an earlier statement.
						String variableName = getType(assignment.lhs);
						if( variableName != null ) {
							FunctionImpl object = new FunctionImpl(variableName);
							object.setPrototype(global.getProperty("String"));
							Slot propertySlot = new Slot();
							propertySlot.setObject(object);
							if( isPrivate ) {
								propertySlot.setFlag(Flags.PRIVATE,true);
							}
							global.defineProperty(variableName,propertySlot);
							// Only string-literal elements are kept as P_VALUE: ["a", x, "b"]
							// stores {"a","b"}. An array with no literals stores nothing.
							if( assignment.expression instanceof ArrayInitializer ) {
								Expression expressions[] = ((ArrayInitializer)assignment.expression).expressions;
								if( expressions != null && expressions.length > 0) {
									List values = new ArrayList(expressions.length);
									for( int idx = 0; idx < expressions.length; idx++ ) {
										if( expressions[idx] instanceof StringLiteral ) {
											values.add(new String(((StringLiteral)expressions[idx]).source()));
										}
									}
									if( values.size() > 0 ) {
										String sourceValues[] = new String[values.size()];
										values.toArray(sourceValues);
										propertySlot.setData(ISlot.P_VALUE,sourceValues);
									}
								}
							}
						}
					} else if( expression instanceof ArrayInitializer ) {
						Expression expressions[] = ((ArrayInitializer)expression).expressions;
						if( expressions != null && expressions.length == 1 ) {
							if( expressions[0] instanceof InvokeExpression ) {
								// arrays of templates are not handled
							}
						}
					} else if( expression instanceof InvokeExpression ) {
						// A bare call statement instantiates a template ahead of its use.
						createTemplate((InvokeExpression)expression);
					}
				}
			} else if( statements[i] instanceof UseStatement ) {
				isPrivate = true;
			}
			i++;
		}
		// Second pass: every constructor is now defined, so member types and superclasses can be
		// resolved.
		i = 0;
		
		while( i < length ) {
			if( statements[i] instanceof TypeDeclaration) {
				TypeDeclaration type = (TypeDeclaration)statements[i];
				String typeName = new String(type.name);
				initialize(type,typeName,null);
			}
			i++;
		}		
	}
	
	/**
	 * Fills one type's members. The target is global for "Global", otherwise the constructor
	 * registered under typeName, and the method does nothing if none exists. For templates,
	 * typeName is the instantiation name and type is the collection body.
	 */
	protected void initialize(
		TypeDeclaration type,
		String typeName,
		String defaultType
	) {
		ObjectImpl constructor;
		if( "Global".equals(typeName) ) {
			constructor = global;
		} else {
			constructor = (ObjectImpl) global.getProperty(typeName);
			if( constructor == null ) {
				return;
			}
		}
		if( type.superclass != null ) {
			String superClass = getType(type.superclass);
			if( superClass != null ) {
				JSObject superScope = global.getProperty(superClass);
				if( superScope != null ) {
					constructor.setPrototype(superScope);
				}
			}
		}
		// On a function, instance members go on its "prototype" object; on any other object they
		// go on the object itself.
		ObjectImpl scope = constructor;
		if( constructor instanceof JSFunction ) {
			scope = (ObjectImpl)constructor.getProperty("prototype");			
		}
		if( type.body != null ) {
			Statement statements[] = type.body.statements;
			if( statements == null || statements.length == 0 ) {
				return;
			}
			for( int i = 0; i < statements.length; i++ 	) {
				Statement statement = statements[i];
				String name = null;
				Slot propertySlot = null;
				if( statement instanceof VariableBinding ) {
					VariableBinding vb = (VariableBinding)statement;
					propertySlot = new Slot();
					// Any attributes at all make the member static.
					if( vb.attributes != null ) {
						propertySlot.setFlag(Flags.STATIC,true);
					}
					name = normalize(vb.name);
					String variableType = getType(vb.type,defaultType);
					if( variableType != null ) {
						propertySlot.setData(ISlot.P_TYPE,variableType);
					}
				} else if( statement instanceof FunctionDeclaration ) {
					FunctionDeclaration fd = (FunctionDeclaration)statement;
					FunctionImpl function;
					// A function named like its type is the constructor: its parameters are added
					// to the existing constructor and no slot is created, so nothing is defined
					// for it.
					if( CharOperation.equals(type.name,fd.name)) {
						function = (FunctionImpl) constructor;
					} else {
						propertySlot = new Slot();						
						name = normalize(fd.name);
						if( fd.attributes != null ) {
							propertySlot.setFlag(Flags.STATIC,true);
						}
						function = new NativeFunction(name);
						function.setParentScope(global);
						// The declared result type, or defaultType for an array result, is stored
						// as the function's value.
						function.setValue(getType(fd.resultType,defaultType));
						propertySlot.setObject(function);						
					}

					if( fd.parameters != null ) {
						for( int p = 0; p < fd.parameters.length; p++ ) {
							Parameter parameter = fd.parameters[p];
							function.addParameter(
								new String(parameter.name),
								getType(parameter.type,defaultType),
								getParameterType(parameter)
							);
						}
					}
				}
				if( propertySlot != null ) {
					// Every member slot gets this flag before placement.
					propertySlot.setFlag(2097152,true);
					// Static members go on the constructor itself; others go on the prototype
					// scope chosen above.
					if( Flags.isStatic(propertySlot.getFlags()) ) {
						constructor.defineProperty(name,propertySlot);
					} else {
						scope.defineProperty(name,propertySlot);
					}
				}
			}
		}
	}

}
