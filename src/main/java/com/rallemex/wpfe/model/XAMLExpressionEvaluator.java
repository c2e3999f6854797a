/*
 * Extends the script expression evaluator with type inference for scripts hosted by XAML. invoke
 * catches calls named findName or createFromXaml, in any case, and evaluates their first argument;
 * when that yields a string, it returns an object typed from the XAML document or from the markup.
 * resolveParameters types event-handler parameters, preferring JSDoc types and otherwise using the
 * event handler that the shared XAMLManager finds for the target. setParameter then records those
 * parameters in the scope with source, comment and range data. findName, createFromXaml and
 * createXamlObject each turn a type name into an instance by constructing the matching function
 * found in the scope.
 */
package com.rallemex.wpfe.model;

import com.rallemex.as.internal.compiler.ast.Expression;
import com.rallemex.as.internal.compiler.ast.FunctionExpression;
import com.rallemex.as.internal.compiler.ast.Parameter;
import com.rallemex.as.internal.compiler.lookup.Frame;
import com.rallemex.as.internal.compiler.parser.BufferedScanner;
import com.rallemex.js.model.Context;
import com.rallemex.js.model.ISlot;
import com.rallemex.js.model.JSDoc;
import com.rallemex.js.model.JSFunction;
import com.rallemex.js.model.JSObject;
import com.rallemex.js.model.ScriptFunction;
import com.rallemex.js.parser.ExpressionEvaluator;
import com.rallemex.xml.XMLUtils;

import org.eclipse.swt.graphics.Point;

public class XAMLExpressionEvaluator extends ExpressionEvaluator {
	
	protected static final String FindName = "findName"; //$NON-NLS-1$	
	protected static final String CreateFromXaml = "createFromXaml"; //$NON-NLS-1$
	
	/**
	 * One manager shared by every evaluator for name and event-handler lookups.
	 */
	protected static XAMLManager gManager = XAMLManager.getDefault();
	
	public XAMLExpressionEvaluator(Context context) {
		super(context);
	}
	
	/**
	 * Returns null when there are no arguments or the function has a different name. It also
	 * returns null when the first argument does not evaluate to a usable string.
	 */
	protected JSObject invoke(
		JSFunction function,
		Expression[] arguments,
		Frame frame
	) {
		if( arguments != null && arguments.length > 0 ) {
			String functionName = function.getFunctionName();
			if( functionName != null ) {
				if( XAMLExpressionEvaluator.FindName.equalsIgnoreCase(functionName) ) {
					// Noting the stack size before the traversal lets pop take back only the value
					// that evaluating the argument pushed.
					int lastReference = size();
					arguments[0].traverse(this,frame);
					JSObject value = pop(lastReference);
					if( value != null ) {
						Object o = value.getValue();
						if( o != null && o instanceof String ) {
							String s = (String)o;
							if( s.length() > 0 ) {
								return findName((ScopeFrame)frame,s);
							}
						}
					}
				} else if(XAMLExpressionEvaluator.CreateFromXaml.equalsIgnoreCase(functionName) ) {
					int lastReference = size();
					arguments[0].traverse(this,frame);
					JSObject value = pop(lastReference);
					if( value != null ) {
						Object o = value.getValue();
						if( o instanceof String ) {
							// The created object is looked up from the top-level scope above the
							// frame's local scope.
							JSObject scope = Context.getTopLevelScope(((ScopeFrame)frame).localScope);
							return createFromXaml((String)o,scope);
						}
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns true once a handler is found and types are assigned. It returns false when
	 * validating, when the function is unnamed or has no parameters, when JSDoc already types
	 * every parameter, or when no handler matches the event target and function name.
	 */
	public boolean resolveParameters(
		BufferedScanner translation,
		JSObject scope,
		String eventTarget,
		FunctionExpression function,
		JSDoc jsDoc,
		boolean validate
	) {
		if( !validate && function.name != null) {
			Parameter parameters[] = function.parameters;
			if( parameters != null && parameters.length != 0 ) {
				String senderName = new String(parameters[0].name);
				String eventArgsName = null;
				if( parameters.length > 1 ) {
					eventArgsName = new String(parameters[1].name);
				}
				JSDoc.Param senderTag = null;
				JSDoc.Param eventArgsTag = null;				
				if( jsDoc != null ) {
					senderTag = jsDoc.getParameter(senderName);
					if( eventArgsName != null ) {
						eventArgsTag = jsDoc.getParameter(eventArgsName);
					}
				}
				
				// When JSDoc types the sender and, if present, the event-args parameter, nothing
				// is inferred here.
				if( 
					senderTag != null && senderTag.types != null &&
					(eventArgsName == null || ( eventArgsTag != null && eventArgsTag.types != null ))
				) {
					return false;
				}
				
				String eventName = new String(function.name);
				EventHandler handler = gManager.findEventHandler(eventTarget,eventName);
				if( handler != null ) {
					JSObject senderType = null;
					String eventArgsTypeName;
					JSObject eventArgsType;
					if( senderTag != null && senderTag.types != null ) {
						senderType = ScriptFunction.resolve(context,scope,senderTag.types);
					} else {
						// The sender is built from the handler's name, with a generic Shape object
						// as the fallback.
						senderType = createXamlObject(scope,handler.name);
						if( senderType == null ) {
							senderType = createXamlObject(scope,"Shape");
						}
					}
					if( senderType != null ) {
						setParameter(
							translation,
							eventTarget,
							scope,
							senderName,
							senderTag,
							senderType,
							parameters[0]
						);
					}

					if( eventArgsName != null ) {
						eventArgsType = null;						
						if( eventArgsTag != null && eventArgsTag.types != null ) {
							eventArgsType = ScriptFunction.resolve(context,scope,eventArgsTag.types);
						} else {
							// map the handler's event id to its event-args type
							switch( handler.event ) {
								case WPFEConstants.P_BufferingProgressChanged:
								case WPFEConstants.P_CurrentStateChanged:
								case WPFEConstants.P_DownloadProgressChanged:
								case WPFEConstants.P_GotFocus:
								case WPFEConstants.P_Loaded:
								case WPFEConstants.P_LostFocus:
								case WPFEConstants.P_MediaEnded:
								case WPFEConstants.P_MediaOpened:
								case WPFEConstants.P_MouseLeave:
									eventArgsTypeName = "EventArgs";
									break;

								case WPFEConstants.P_DownloadFailed:
								case WPFEConstants.P_ImageFailed:
								case WPFEConstants.P_MediaFailed:
									eventArgsTypeName = "ErrorEventArgs";
									break;

								case WPFEConstants.P_MouseEnter:
								case WPFEConstants.P_MouseLeftButtonDown:
								case WPFEConstants.P_MouseLeftButtonUp:
								case WPFEConstants.P_MouseMove:
									eventArgsTypeName = "MouseEventArgs";
									break;

								case WPFEConstants.P_KeyDown:
								case WPFEConstants.P_KeyUp:
									eventArgsTypeName = "KeyboardEventArgs";
									break;

								case WPFEConstants.P_MarkerReached:
									eventArgsTypeName = "TimelineMarkerEventArgs";
									break;
								// Events not listed leave eventArgsType null, so the second
								// parameter is left unset.
								default:
									eventArgsTypeName = null;
									break;
							}
							if( eventArgsTypeName != null ) {
								eventArgsType = createXamlObject(scope,eventArgsTypeName);
							}
						}
						
						if( eventArgsType != null ) {
							setParameter(
								translation,
								eventTarget,
								scope,
								eventArgsName,
								eventArgsTag,
								eventArgsType,
								parameters[1]
							);
						}
					}
					return true;
				}
			}
			return false;
		}
		return false;
	}
	
	/**
	 * Defines the parameter in the scope, then clears the slot's data so that metadata from an
	 * earlier resolution does not remain. The range is shifted by the translation's source offset:
	 * offset 100 with a parameter at 5..10 gives (105,110), and with no translation the offset is
	 * 0.
	 */
	protected void setParameter(BufferedScanner translation, String eventTarget, JSObject scope,String name, JSDoc.Param tag, JSObject value, Parameter parameter) {
		scope.setProperty(name,value);
		ISlot nameSlot = scope.getSlot(name);
		if( nameSlot != null ) {
			nameSlot.clearData();
			nameSlot.setData(ISlot.P_SOURCE,eventTarget);
			if( tag != null ) {
				if (tag.types != null && tag.types.length > 0) {
					nameSlot.setData(ISlot.P_TYPE,tag.types);
				}
				nameSlot.setData(ISlot.P_COMMENT,tag.comment);
				int offset = translation == null ? 0 : translation.getSourceOffset();
				nameSlot.setData(
					ISlot.P_RANGE,
					new Point(offset+parameter.sourceStart,offset+parameter.sourceEnd)
				);
			}
		}
	}

	/**
	 * Needs the document URL; the manager maps the element name to its type, which is then
	 * constructed. Returns null if either step finds nothing.
	 */
	protected JSObject findName(ScopeFrame frame,String name) {
		if( frame.url == null ) {
			return null;
		}
		String typeName = gManager.findName(frame.url,name);
		if( typeName != null ) {
			JSObject scope = Context.getTopLevelScope(frame.localScope);			
			return createXamlObject(scope,typeName);
		}
		return null;
	}
	
	/**
	 * Takes the element name after a leading '<' and stops at the first character that is not a
	 * name character. A '.' restarts the name, so the last dotted part wins. For example, "<Canvas
	 * Width" gives "Canvas".
	 */
	protected JSObject createFromXaml(String xaml,JSObject scope) {
		if( xaml != null && xaml.length() > 1 ) {
			if( xaml.charAt(0) == '<' ) {
				StringBuffer name = new StringBuffer();
				int length = xaml.length();
				for( int i = 1; i < length; i++ ) {
					char c = xaml.charAt(i);
					if( c == '.' ) {
						name.setLength(0);
					} else if( XMLUtils.isValidNameChar(c)) {
						name.append(c);
					} else {
						break;
					}
				}
				if( name.length() > 0 ) {
					JSObject type = scope.getProperty(name.toString());
					// A matching function is constructed; any other value found under the name is
					// returned as it is.
					if( type instanceof JSFunction ) {
						type = ((JSFunction)type).construct(context,scope,null);
					}
					return type;
				}
			}
		}
		return null;
	}
	
	/**
	 * A name of the form "Type.Member" looks up Type, constructs it if it is a function, then
	 * reads Member from the result. A plain name returns the constructed instance, or the property
	 * itself if it is not a function.
	 */
	protected JSObject createXamlObject(JSObject scope,String name) {
		if( scope != null) {
			JSObject object = null;
			int index = name.indexOf('.');
			if( index == -1 ) {
				object = scope.getProperty(name);
			} else {
				object = scope.getProperty(name.substring(0,index));
			}
			if( object instanceof JSFunction ) {
				object = ((JSFunction)object).construct(context,scope,null);
			}
			if( index > 0 && object != null ) {
				object = object.getProperty(name.substring(index+1));
			}
			return object;
		}
		return null;
	}
}
