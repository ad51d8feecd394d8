/*
 * Supplies fixed JavaBeans introspection metadata for BBPluginTextField: five properties, sixteen
 * methods and one vetoable-change event set. Each per-member builder first asks the bean class for
 * the method by exact signature, falls back to findMethod by name and parameter count, then builds
 * the descriptor. Every Throwable goes to handleException, and a builder whose last fallback fails
 * returns null. getPropertyDescriptors, getMethodDescriptors and getEventSetDescriptors collect
 * those builders into arrays, and getAdditionalBeanInfo adds the superclass's BeanInfo. No state
 * is kept; every call builds new descriptors.
 */
package br.com.bb.plugins.beans;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

/**
 * Extends SimpleBeanInfo, so anything not overridden here, such as icons and default property or
 * event indexes, keeps SimpleBeanInfo's defaults.
 */
public class BBPluginTextFieldBeanInfo extends SimpleBeanInfo
{
	/**
	 * Shows the pattern every MethodDescriptor builder below follows. It tries getMethod with the
	 * exact parameter types, then findMethod with only the parameter count. Next it builds a
	 * descriptor with named parameters, and if that throws it builds a plain one without parameter
	 * metadata. A throw from either fallback reaches the outermost catch, and the method returns
	 * null.
	 */
	public MethodDescriptor addVetoableChangeListener_javabeansVetoableChangeListenerMethodDescriptor()
	{
		MethodDescriptor aDescriptor = null;

		try
		{
			Method aMethod = null;

			try
			{
				Class[] aParameterTypes =
				{
					java.beans.VetoableChangeListener.class
				};

				// getMethod sees only public methods, inherited ones included, so a non-public
				// addVetoableChangeListener goes to the fallback.
				aMethod = getBeanClass().getMethod("addVetoableChangeListener", aParameterTypes);
			} catch (Throwable exception)
			{
				handleException(exception);

				// Matches on name and one parameter only, so it can return any public one-argument
				// overload with this name.
				aMethod = findMethod(getBeanClass(), "addVetoableChangeListener", 1);
			}

			try
			{
				ParameterDescriptor[] aParameterDescriptors =
				{
					new ParameterDescriptor()
				};

				// setName gives the programmatic name "arg1"; setDisplayName gives the label a
				// builder tool shows for the parameter.
				aParameterDescriptors[0].setName("arg1");
				aParameterDescriptors[0].setDisplayName("listener");

				aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
			} catch (Throwable exception)
			{
				handleException(exception);

				// The descriptor from the one-argument constructor carries no parameter
				// descriptors.
				aDescriptor = new MethodDescriptor(aMethod);
			}
		} catch (Throwable exception)
		{
			handleException(exception);
		}

		return aDescriptor;
	}

	/**
	 * Same lookup-then-describe pattern for the bean's public
	 * bBPluginTextField_KeyPressed(KeyEvent), with the single parameter shown as "keyEvent".
	 */
	public MethodDescriptor bBPluginTextField_KeyPressed_javaawteventKeyEventMethodDescriptor()
	{
		MethodDescriptor aDescriptor = null;

		try
		{
			Method aMethod = null;

			try
			{
				Class[] aParameterTypes =
				{
					java.awt.event.KeyEvent.class
				};

				aMethod = getBeanClass().getMethod("bBPluginTextField_KeyPressed", aParameterTypes);
			} catch (Throwable exception)
			{
				handleException(exception);

				aMethod = findMethod(getBeanClass(), "bBPluginTextField_KeyPressed", 1);
			}

			try
			{
				ParameterDescriptor[] aParameterDescriptors =
				{
					new ParameterDescriptor()
				};

				aParameterDescriptors[0].setName("arg1");
				aParameterDescriptors[0].setDisplayName("keyEvent");

				aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
			} catch (Throwable exception)
			{
				handleException(exception);

				aDescriptor = new MethodDescriptor(aMethod);
			}
		} catch (Throwable exception)
		{
			handleException(exception);
		}

		return aDescriptor;
	}

	/**
	 * Builds the constrained caracterPreenchimento property from an explicit no-argument getter
	 * and a String setter. If the explicit constructor throws, it falls back to the
	 * name-convention constructor, which looks for getCaracterPreenchimento and
	 * setCaracterPreenchimento itself. If that fallback also throws, the exception skips the
	 * setConstrained and setDisplayName calls, reaches the outer catch, and the method returns
	 * null.
	 */
	public PropertyDescriptor caracterPreenchimentoPropertyDescriptor()
	{
		PropertyDescriptor aDescriptor = null;

		try
		{
			try
			{
				Method aGetMethod = null;

				try
				{
					Class[] aGetMethodParameterTypes =
					{
					};

					// The empty array selects the no-argument overload, as a getter needs.
					aGetMethod = getBeanClass().getMethod("getCaracterPreenchimento", aGetMethodParameterTypes);
				} catch (Throwable exception)
				{
					handleException(exception);

					aGetMethod = findMethod(getBeanClass(), "getCaracterPreenchimento", 0);
				}

				Method aSetMethod = null;

				try
				{
					Class[] aSetMethodParameterTypes =
					{
						String.class
					};

					aSetMethod = getBeanClass().getMethod("setCaracterPreenchimento", aSetMethodParameterTypes);
				} catch (Throwable exception)
				{
					handleException(exception);

					aSetMethod = findMethod(getBeanClass(), "setCaracterPreenchimento", 1);
				}

				// This constructor checks that the getter's return type and the setter's parameter
				// type agree, and throws IntrospectionException if they do not, which sends
				// control to the fallback below.
				aDescriptor = new PropertyDescriptor("caracterPreenchimento", aGetMethod, aSetMethod);
			} catch (Throwable exception)
			{
				handleException(exception);

				aDescriptor = new PropertyDescriptor("caracterPreenchimento", getBeanClass());
			}

			// Runs after either branch. Constrained marks the setter as one whose change listeners
			// may veto it, which fits the vetoableChange event set this class declares.
			aDescriptor.setConstrained(true);
			aDescriptor.setDisplayName("Caracter de preenchimento");
		} catch (Throwable exception)
		{
			handleException(exception);
		}

		return aDescriptor;
	}

	/**
	 * Hands Introspector the superclass's BeanInfo so that what the superclass exposes is merged
	 * with the lists this class returns. It returns null, the SimpleBeanInfo convention for no
	 * additional info, when the superclass cannot be found or has no BeanInfo.
	 */
	public BeanInfo[] getAdditionalBeanInfo()
	{
		BeanInfo[] ret;
		BeanInfo superBeanInfo = null;
		Class superClass;
		try
		{
			// getBeanDescriptor can return null; the resulting NullPointerException lands in this
			// catch, and the method returns null.
			superClass = getBeanDescriptor().getBeanClass().getSuperclass();
		} catch (Throwable exception)
		{
			// In case we've been unable to locate the superclass,
			// do our caller a favor and just return null so it doesn't
			// have to deal with exceptions.
			return null;
		}

		// See if we can find BeanInfo for the superclass.
		try
		{
			superBeanInfo = Introspector.getBeanInfo(superClass);
		} catch (IntrospectionException ex)
		{
			// Can't find BeanInfo for superclass - this
			// is okay.
		}

		// Wraps the single result in a one-element array; a failed lookup leaves superBeanInfo
		// null and takes the null return below.
		if (superBeanInfo != null)
		{
			ret = new BeanInfo[1];
			ret[0] = superBeanInfo;
			return ret;
		}

		return null;
	}

	/**
	 * Describes fireVetoableChange(String, Object, Object) with parameters shown as propertyName,
	 * oldValue and newValue. If the exact lookup fails, findMethod takes whichever public
	 * three-parameter fireVetoableChange getMethods lists first, which may be a different
	 * overload.
	 */
	public MethodDescriptor fireVetoableChange_javalangString_javalangObject_javalangObjectMethodDescriptor()
	{
		MethodDescriptor aDescriptor = null;

		try
		{
			Method aMethod = null;

			try
			{
				Class[] aParameterTypes =
				{
					String.class,
					Object.class,
					Object.class
				};

				aMethod = getBeanClass().getMethod("fireVetoableChange", aParameterTypes);
			} catch (Throwable exception)
			{
				handleException(exception);

				aMethod = findMethod(getBeanClass(), "fireVetoableChange", 3);
			}

			try
			{
				ParameterDescriptor[] aParameterDescriptors =
				{
					new ParameterDescriptor(),
					new ParameterDescriptor(),
					new ParameterDescriptor()
				};

				aParameterDescriptors[0].setName("arg1");
				aParameterDescriptors[0].setDisplayName("propertyName");
				aParameterDescriptors[1].setName("arg2");
				aParameterDescriptors[1].setDisplayName("oldValue");
				aParameterDescriptors[2].setName("arg3");
				aParameterDescriptors[2].setDisplayName("newValue");

				aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
			} catch (Throwable exception)
			{
				handleException(exception);

				aDescriptor = new MethodDescriptor(aMethod);
			}
		} catch (Throwable exception)
		{
			handleException(exception);
		}

		return aDescriptor;
	}

	/**
	 * Builds the constrained formaPreenchimento property with an int setter. Unlike
	 * caracterPreenchimento it sets no display name, so tools show the programmatic name. Its
	 * enumerationValues attribute limits the choices to three.
	 */
	public PropertyDescriptor formaPreenchimentoPropertyDescriptor()
	{
		PropertyDescriptor aDescriptor = null;

		try
		{
			try
			{
				Method aGetMethod = null;

				try
				{
					Class[] aGetMethodParameterTypes =
					{
					};

					aGetMethod = getBeanClass().getMethod("getFormaPreenchimento", aGetMethodParameterTypes);
				} catch (Throwable exception)
				{
					handleException(exception);

					aGetMethod = findMethod(getBeanClass(), "getFormaPreenchimento", 0);
				}

				Method aSetMethod = null;

				try
				{
					// Integer.TYPE is the primitive int class. Looking up with Integer.class would
					// not match a setter declared with an int parameter, and the lookup would fall
					// back to findMethod.
					Class[] aSetMethodParameterTypes =
					{
						java.lang.Integer.TYPE
					};

					aSetMethod = getBeanClass().getMethod("setFormaPreenchimento", aSetMethodParameterTypes);
				} catch (Throwable exception)
				{
					handleException(exception);

					aSetMethod = findMethod(getBeanClass(), "setFormaPreenchimento", 1);
				}

				aDescriptor = new PropertyDescriptor("formaPreenchimento", aGetMethod, aSetMethod);
			} catch (Throwable exception)
			{
				handleException(exception);

				aDescriptor = new PropertyDescriptor("formaPreenchimento", getBeanClass());
			}

			aDescriptor.setConstrained(true);
			// The attribute holds triples of label, value and the source text a builder tool
			// writes for that value. For example, picking "Direita" stores Integer 2 and generates
			// the code 2. The array's length must stay a multiple of three for that reading to
			// line up.
			aDescriptor.setValue("enumerationValues", new Object[]
			{
					"Nenhuma", new Integer(0), "0",
					"Esquerda", new Integer(1), "1",
					"Direita", new Integer(2), "2"
			});
		} catch (Throwable exception)
		{
			handleException(exception);
		}

		return aDescriptor;
	}

	/**
	 * Scans the public methods, inherited ones included, and returns the first whose name and
	 * parameter count both match; parameter types are ignored. For example,
	 * findMethod(getBeanClass(), "setTamanhoMaximo", 1) returns a one-argument setTamanhoMaximo
	 * whatever its parameter type. getMethods returns methods in no fixed order, so with overloads
	 * the pick is not stable. It returns null when nothing matches or when anything throws, for
	 * example a null aClass.
	 */
	public static Method findMethod(Class aClass, String methodName, int parameterCount)
	{
		try
		{
			Method[] aMethodList = aClass.getMethods();

			for (int i = 0; i < aMethodList.length; i++)
			{
				Method method = aMethodList[i];

				if (method.getParameterTypes().length == parameterCount && method.getName().equals(methodName))
				{
					return method;
				}
			}

			return null;
		} catch (Throwable exception)
		{
			return null;
		}
	}

	/**
	 * Describes the no-argument getFormaPreenchimento. The empty ParameterDescriptor array matches
	 * its zero parameters.
	 */
	public MethodDescriptor getFormaPreenchimentoMethodDescriptor()
	{
		MethodDescriptor aDescriptor = null;

		try
		{
			Method aMethod = null;

			try
			{
				Class[] aParameterTypes =
				{
				};

				aMethod = getBeanClass().getMethod("getFormaPreenchimento", aParameterTypes);
			} catch (Throwable exception)
			{
				handleException(exception);

				aMethod = findMethod(getBeanClass(), "getFormaPreenchimento", 0);
			}

			try
			{
				ParameterDescriptor[] aParameterDescriptors =
				{
				};

				aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
			} catch (Throwable exception)
			{
				handleException(exception);

				aDescriptor = new MethodDescriptor(aMethod);
			}
		} catch (Throwable exception)
		{
			handleException(exception);
		}

		return aDescriptor;
	}

	/**
	 * Same zero-parameter pattern for getTamanhoMaximo.
	 */
	public MethodDescriptor getTamanhoMaximoMethodDescriptor()
	{
		MethodDescriptor aDescriptor = null;

		try
		{
			Method aMethod = null;

			try
			{
				Class[] aParameterTypes =
				{
				};

				aMethod = getBeanClass().getMethod("getTamanhoMaximo", aParameterTypes);
			} catch (Throwable exception)
			{
				handleException(exception);

				aMethod = findMethod(getBeanClass(), "getTamanhoMaximo", 0);
			}

			try
			{
				ParameterDescriptor[] aParameterDescriptors =
				{
				};

				aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
			} catch (Throwable exception)
			{
				handleException(exception);

				aDescriptor = new MethodDescriptor(aMethod);
			}
		} catch (Throwable exception)
		{
			handleException(exception);
		}

		return aDescriptor;
	}

	/**
	 * Same zero-parameter pattern for getToolTipText. A bean with several public getToolTipText
	 * overloads still gets the no-argument one from getMethod.
	 */
	public MethodDescriptor getToolTipTextMethodDescriptor()
	{
		MethodDescriptor aDescriptor = null;

		try
		{
			Method aMethod = null;

			try
			{
				Class[] aParameterTypes =
				{
				};

				aMethod = getBeanClass().getMethod("getToolTipText", aParameterTypes);
			} catch (Throwable exception)
			{
				handleException(exception);

				aMethod = findMethod(getBeanClass(), "getToolTipText", 0);
			}

			try
			{
				ParameterDescriptor[] aParameterDescriptors =
				{
				};

				aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
			} catch (Throwable exception)
			{
				handleException(exception);

				aDescriptor = new MethodDescriptor(aMethod);
			}
		} catch (Throwable exception)
		{
			handleException(exception);
		}

		return aDescriptor;
	}

	/**
	 * Same zero-parameter pattern for getTransferirFocoporEnter.
	 */
	public MethodDescriptor getTransferirFocoporEnterMethodDescriptor()
	{
		MethodDescriptor aDescriptor = null;

		try
		{
			Method aMethod = null;

			try
			{
				Class[] aParameterTypes =
				{
				};

				aMethod = getBeanClass().getMethod("getTransferirFocoporEnter", aParameterTypes);
			} catch (Throwable exception)
			{
				handleException(exception);

				aMethod = findMethod(getBeanClass(), "getTransferirFocoporEnter", 0);
			}

			try
			{
				ParameterDescriptor[] aParameterDescriptors =
				{
				};

				aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
			} catch (Throwable exception)
			{
				handleException(exception);

				aDescriptor = new MethodDescriptor(aMethod);
			}
		} catch (Throwable exception)
		{
			handleException(exception);
		}

		return aDescriptor;
	}

	/**
	 * Names only the bean class, with no customizer. A failure is dropped without even reaching
	 * handleException, and the method returns null.
	 */
	public BeanDescriptor getBeanDescriptor()
	{
		BeanDescriptor aDescriptor = null;

		try
		{
			aDescriptor = new BeanDescriptor(getBeanClass());
		} catch (Throwable exception)
		{
		}

		return aDescriptor;
	}

	/**
	 * The single source of the bean class for every reflective lookup here; changing it retargets
	 * all descriptors.
	 */
	public static Class getBeanClass()
	{
		return BBPluginTextField.class;
	}

	/**
	 * Gives the bean's qualified name as a fixed string, independent of getBeanClass.
	 */
	public static String getBeanClassName()
	{
		return "br.com.bb.plugins.beans.BBPluginTextField";
	}

	/**
	 * A non-null array here makes Introspector use this list instead of discovering event sets by
	 * reflection, so vetoableChange is the only event set exposed at this level. The element is
	 * null if its builder failed.
	 */
	public EventSetDescriptor[] getEventSetDescriptors()
	{
		try
		{
			EventSetDescriptor[] aDescriptorList =
			{
				vetoableChangeEventSetDescriptor()
			};

			return aDescriptorList;
		} catch (Throwable exception)
		{
			handleException(exception);
		}

		return null;
	}

	/**
	 * Its body is empty, so every exception passed here is dropped and the caller carries on with
	 * its fallback.
	 */
	private void handleException(Throwable exception)
	{
	}

	/**
	 * Same zero-parameter pattern for m_FocusLost.
	 */
	public MethodDescriptor m_FocusLostMethodDescriptor()
	{
		MethodDescriptor aDescriptor = null;

		try
		{
			Method aMethod = null;

			try
			{
				Class[] aParameterTypes =
				{
				};

				aMethod = getBeanClass().getMethod("m_FocusLost", aParameterTypes);
			} catch (Throwable exception)
			{
				handleException(exception);

				aMethod = findMethod(getBeanClass(), "m_FocusLost", 0);
			}

			try
			{
				ParameterDescriptor[] aParameterDescriptors =
				{
				};

				aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
			} catch (Throwable exception)
			{
				handleException(exception);

				aDescriptor = new MethodDescriptor(aMethod);
			}
		} catch (Throwable exception)
		{
			handleException(exception);
		}

		return aDescriptor;
	}

	/**
	 * Describes m_KeyTyped(KeyEvent), with its parameter shown as "e"; the fallback takes any
	 * public one-argument m_KeyTyped.
	 */
	public MethodDescriptor m_KeyTyped_javaawteventKeyEventMethodDescriptor()
	{
		MethodDescriptor aDescriptor = null;

		try
		{
			Method aMethod = null;

			try
			{
				Class[] aParameterTypes =
				{
					java.awt.event.KeyEvent.class
				};

				aMethod = getBeanClass().getMethod("m_KeyTyped", aParameterTypes);
			} catch (Throwable exception)
			{
				handleException(exception);

				aMethod = findMethod(getBeanClass(), "m_KeyTyped", 1);
			}

			try
			{
				ParameterDescriptor[] aParameterDescriptors =
				{
					new ParameterDescriptor()
				};

				aParameterDescriptors[0].setName("arg1");
				aParameterDescriptors[0].setDisplayName("e");

				aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
			} catch (Throwable exception)
			{
				handleException(exception);

				aDescriptor = new MethodDescriptor(aMethod);
			}
		} catch (Throwable exception)
		{
			handleException(exception);
		}

		return aDescriptor;
	}

	/**
	 * Describes the bean's public main(String[]) so tools list it as a method. String[].class is
	 * needed because getMethod matches the exact array type.
	 */
	public MethodDescriptor main_javalangString__MethodDescriptor()
	{
		MethodDescriptor aDescriptor = null;

		try
		{
			Method aMethod = null;

			try
			{
				Class[] aParameterTypes =
				{
					String[].class
				};

				aMethod = getBeanClass().getMethod("main", aParameterTypes);
			} catch (Throwable exception)
			{
				handleException(exception);

				aMethod = findMethod(getBeanClass(), "main", 1);
			}

			try
			{
				ParameterDescriptor[] aParameterDescriptors =
				{
					new ParameterDescriptor()
				};

				aParameterDescriptors[0].setName("arg1");
				aParameterDescriptors[0].setDisplayName("args");

				aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
			} catch (Throwable exception)
			{
				handleException(exception);

				aDescriptor = new MethodDescriptor(aMethod);
			}
		} catch (Throwable exception)
		{
			handleException(exception);
		}

		return aDescriptor;
	}

	/**
	 * Because the array is non-null, Introspector exposes these sixteen methods, plus those from
	 * getAdditionalBeanInfo, rather than reflecting over the class. Entries whose builder failed
	 * stay null, since the array is not filtered. A new method needs both a builder and an entry
	 * here.
	 */
	public MethodDescriptor[] getMethodDescriptors()
	{
		try
		{
			MethodDescriptor[] aDescriptorList =
			{
				addVetoableChangeListener_javabeansVetoableChangeListenerMethodDescriptor(),
				bBPluginTextField_KeyPressed_javaawteventKeyEventMethodDescriptor(),
				fireVetoableChange_javalangString_javalangObject_javalangObjectMethodDescriptor(),
				getFormaPreenchimentoMethodDescriptor(),
				getTamanhoMaximoMethodDescriptor(),
				getToolTipTextMethodDescriptor(),
				getTransferirFocoporEnterMethodDescriptor(),
				m_FocusLostMethodDescriptor(),
				m_KeyTyped_javaawteventKeyEventMethodDescriptor(),
				main_javalangString__MethodDescriptor(),
				removeVetoableChangeListener_javabeansVetoableChangeListenerMethodDescriptor(),
				setFormaPreenchimento_intMethodDescriptor(),
				setTamanhoMaximo_intMethodDescriptor(),
				setToolTipText_javalangStringMethodDescriptor(),
				setTransferirFocoporEnter_booleanMethodDescriptor(),
				toMaiusculasMethodDescriptor()
			};

			return aDescriptorList;
		} catch (Throwable exception)
		{
			handleException(exception);
		}

		return null;
	}

	/**
	 * Lists the five exposed properties. Only caracterPreenchimento and formaPreenchimento are
	 * marked constrained, and only caracterPreenchimento has a display name.
	 */
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try
		{
			PropertyDescriptor[] aDescriptorList =
			{
				caracterPreenchimentoPropertyDescriptor(),
				formaPreenchimentoPropertyDescriptor(),
				tamanhoMaximoPropertyDescriptor(),
				toolTipTextPropertyDescriptor(),
				transferirFocoporEnterPropertyDescriptor()
			};

			return aDescriptorList;
		} catch (Throwable exception)
		{
			handleException(exception);
		}

		return null;
	}

	/**
	 * Mirror of the add-listener descriptor for
	 * removeVetoableChangeListener(VetoableChangeListener).
	 */
	public MethodDescriptor removeVetoableChangeListener_javabeansVetoableChangeListenerMethodDescriptor()
	{
		MethodDescriptor aDescriptor = null;

		try
		{
			Method aMethod = null;

			try
			{
				Class[] aParameterTypes =
				{
					java.beans.VetoableChangeListener.class
				};

				aMethod = getBeanClass().getMethod("removeVetoableChangeListener", aParameterTypes);
			} catch (Throwable exception)
			{
				handleException(exception);

				aMethod = findMethod(getBeanClass(), "removeVetoableChangeListener", 1);
			}

			try
			{
				ParameterDescriptor[] aParameterDescriptors =
				{
					new ParameterDescriptor()
				};

				aParameterDescriptors[0].setName("arg1");
				aParameterDescriptors[0].setDisplayName("listener");

				aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
			} catch (Throwable exception)
			{
				handleException(exception);

				aDescriptor = new MethodDescriptor(aMethod);
			}
		} catch (Throwable exception)
		{
			handleException(exception);
		}

		return aDescriptor;
	}

	/**
	 * Describes setFormaPreenchimento(int), using the primitive int class as the property builder
	 * does.
	 */
	public MethodDescriptor setFormaPreenchimento_intMethodDescriptor()
	{
		MethodDescriptor aDescriptor = null;

		try
		{
			Method aMethod = null;

			try
			{
				Class[] aParameterTypes =
				{
					java.lang.Integer.TYPE
				};

				aMethod = getBeanClass().getMethod("setFormaPreenchimento", aParameterTypes);
			} catch (Throwable exception)
			{
				handleException(exception);

				aMethod = findMethod(getBeanClass(), "setFormaPreenchimento", 1);
			}

			try
			{
				ParameterDescriptor[] aParameterDescriptors =
				{
					new ParameterDescriptor()
				};

				aParameterDescriptors[0].setName("arg1");
				aParameterDescriptors[0].setDisplayName("formaPreenchimento");

				aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
			} catch (Throwable exception)
			{
				handleException(exception);

				aDescriptor = new MethodDescriptor(aMethod);
			}
		} catch (Throwable exception)
		{
			handleException(exception);
		}

		return aDescriptor;
	}

	/**
	 * Describes setTamanhoMaximo(int), with its parameter shown as newValue.
	 */
	public MethodDescriptor setTamanhoMaximo_intMethodDescriptor()
	{
		MethodDescriptor aDescriptor = null;

		try
		{
			Method aMethod = null;

			try
			{
				Class[] aParameterTypes =
				{
					java.lang.Integer.TYPE
				};

				aMethod = getBeanClass().getMethod("setTamanhoMaximo", aParameterTypes);
			} catch (Throwable exception)
			{
				handleException(exception);

				aMethod = findMethod(getBeanClass(), "setTamanhoMaximo", 1);
			}

			try
			{
				ParameterDescriptor[] aParameterDescriptors =
				{
					new ParameterDescriptor()
				};

				aParameterDescriptors[0].setName("arg1");
				aParameterDescriptors[0].setDisplayName("newValue");

				aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
			} catch (Throwable exception)
			{
				handleException(exception);

				aDescriptor = new MethodDescriptor(aMethod);
			}
		} catch (Throwable exception)
		{
			handleException(exception);
		}

		return aDescriptor;
	}

	/**
	 * Describes setToolTipText(String), with its parameter shown as newToolTipText.
	 */
	public MethodDescriptor setToolTipText_javalangStringMethodDescriptor()
	{
		MethodDescriptor aDescriptor = null;

		try
		{
			Method aMethod = null;

			try
			{
				Class[] aParameterTypes =
				{
					String.class
				};

				aMethod = getBeanClass().getMethod("setToolTipText", aParameterTypes);
			} catch (Throwable exception)
			{
				handleException(exception);

				aMethod = findMethod(getBeanClass(), "setToolTipText", 1);
			}

			try
			{
				ParameterDescriptor[] aParameterDescriptors =
				{
					new ParameterDescriptor()
				};

				aParameterDescriptors[0].setName("arg1");
				aParameterDescriptors[0].setDisplayName("newToolTipText");

				aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
			} catch (Throwable exception)
			{
				handleException(exception);

				aDescriptor = new MethodDescriptor(aMethod);
			}
		} catch (Throwable exception)
		{
			handleException(exception);
		}

		return aDescriptor;
	}

	/**
	 * Boolean.TYPE is the primitive boolean class, so the lookup matches a setter taking boolean
	 * rather than Boolean.
	 */
	public MethodDescriptor setTransferirFocoporEnter_booleanMethodDescriptor()
	{
		MethodDescriptor aDescriptor = null;

		try
		{
			Method aMethod = null;

			try
			{
				Class[] aParameterTypes =
				{
					java.lang.Boolean.TYPE
				};

				aMethod = getBeanClass().getMethod("setTransferirFocoporEnter", aParameterTypes);
			} catch (Throwable exception)
			{
				handleException(exception);

				aMethod = findMethod(getBeanClass(), "setTransferirFocoporEnter", 1);
			}

			try
			{
				ParameterDescriptor[] aParameterDescriptors =
				{
					new ParameterDescriptor()
				};

				aParameterDescriptors[0].setName("arg1");
				aParameterDescriptors[0].setDisplayName("transferirFocoporEnter");

				aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
			} catch (Throwable exception)
			{
				handleException(exception);

				aDescriptor = new MethodDescriptor(aMethod);
			}
		} catch (Throwable exception)
		{
			handleException(exception);
		}

		return aDescriptor;
	}

	/**
	 * Builds tamanhoMaximo from an int setter with the same two-stage fallback. It is neither
	 * constrained nor given a display name.
	 */
	public PropertyDescriptor tamanhoMaximoPropertyDescriptor()
	{
		PropertyDescriptor aDescriptor = null;

		try
		{
			try
			{
				Method aGetMethod = null;

				try
				{
					Class[] aGetMethodParameterTypes =
					{
					};

					aGetMethod = getBeanClass().getMethod("getTamanhoMaximo", aGetMethodParameterTypes);
				} catch (Throwable exception)
				{
					handleException(exception);

					aGetMethod = findMethod(getBeanClass(), "getTamanhoMaximo", 0);
				}

				Method aSetMethod = null;

				try
				{
					Class[] aSetMethodParameterTypes =
					{
						java.lang.Integer.TYPE
					};

					aSetMethod = getBeanClass().getMethod("setTamanhoMaximo", aSetMethodParameterTypes);
				} catch (Throwable exception)
				{
					handleException(exception);

					aSetMethod = findMethod(getBeanClass(), "setTamanhoMaximo", 1);
				}

				aDescriptor = new PropertyDescriptor("tamanhoMaximo", aGetMethod, aSetMethod);
			} catch (Throwable exception)
			{
				handleException(exception);

				aDescriptor = new PropertyDescriptor("tamanhoMaximo", getBeanClass());
			}
		} catch (Throwable exception)
		{
			handleException(exception);
		}

		return aDescriptor;
	}

	/**
	 * Same zero-parameter pattern for toMaiusculas.
	 */
	public MethodDescriptor toMaiusculasMethodDescriptor()
	{
		MethodDescriptor aDescriptor = null;

		try
		{
			Method aMethod = null;

			try
			{
				Class[] aParameterTypes =
				{
				};

				aMethod = getBeanClass().getMethod("toMaiusculas", aParameterTypes);
			} catch (Throwable exception)
			{
				handleException(exception);

				aMethod = findMethod(getBeanClass(), "toMaiusculas", 0);
			}

			try
			{
				ParameterDescriptor[] aParameterDescriptors =
				{
				};

				aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
			} catch (Throwable exception)
			{
				handleException(exception);

				aDescriptor = new MethodDescriptor(aMethod);
			}
		} catch (Throwable exception)
		{
			handleException(exception);
		}

		return aDescriptor;
	}

	/**
	 * Builds toolTipText from its no-argument getter and String setter. It is neither constrained
	 * nor given a display name.
	 */
	public PropertyDescriptor toolTipTextPropertyDescriptor()
	{
		PropertyDescriptor aDescriptor = null;

		try
		{
			try
			{
				Method aGetMethod = null;

				try
				{
					Class[] aGetMethodParameterTypes =
					{
					};

					aGetMethod = getBeanClass().getMethod("getToolTipText", aGetMethodParameterTypes);
				} catch (Throwable exception)
				{
					handleException(exception);

					aGetMethod = findMethod(getBeanClass(), "getToolTipText", 0);
				}

				Method aSetMethod = null;

				try
				{
					Class[] aSetMethodParameterTypes =
					{
						String.class
					};

					aSetMethod = getBeanClass().getMethod("setToolTipText", aSetMethodParameterTypes);
				} catch (Throwable exception)
				{
					handleException(exception);

					aSetMethod = findMethod(getBeanClass(), "setToolTipText", 1);
				}

				aDescriptor = new PropertyDescriptor("toolTipText", aGetMethod, aSetMethod);
			} catch (Throwable exception)
			{
				handleException(exception);

				aDescriptor = new PropertyDescriptor("toolTipText", getBeanClass());
			}
		} catch (Throwable exception)
		{
			handleException(exception);
		}

		return aDescriptor;
	}

	/**
	 * The getter is looked up by its get name even though the setter takes a boolean. The
	 * name-convention fallback would try isTransferirFocoporEnter first and then
	 * getTransferirFocoporEnter.
	 */
	public PropertyDescriptor transferirFocoporEnterPropertyDescriptor()
	{
		PropertyDescriptor aDescriptor = null;

		try
		{
			try
			{
				Method aGetMethod = null;

				try
				{
					Class[] aGetMethodParameterTypes =
					{
					};

					aGetMethod = getBeanClass().getMethod("getTransferirFocoporEnter", aGetMethodParameterTypes);
				} catch (Throwable exception)
				{
					handleException(exception);

					aGetMethod = findMethod(getBeanClass(), "getTransferirFocoporEnter", 0);
				}

				Method aSetMethod = null;

				try
				{
					Class[] aSetMethodParameterTypes =
					{
						java.lang.Boolean.TYPE
					};

					aSetMethod = getBeanClass().getMethod("setTransferirFocoporEnter", aSetMethodParameterTypes);
				} catch (Throwable exception)
				{
					handleException(exception);

					aSetMethod = findMethod(getBeanClass(), "setTransferirFocoporEnter", 1);
				}

				aDescriptor = new PropertyDescriptor("transferirFocoporEnter", aGetMethod, aSetMethod);
			} catch (Throwable exception)
			{
				handleException(exception);

				aDescriptor = new PropertyDescriptor("transferirFocoporEnter", getBeanClass());
			}
		} catch (Throwable exception)
		{
			handleException(exception);
		}

		return aDescriptor;
	}

	/**
	 * Builds the vetoableChange event set. The listener-method descriptor is built first, because
	 * the explicit constructor needs it with the add and remove methods. If that constructor
	 * throws, the name-based constructor repeats the lookups by reflection; a throw there leaves
	 * null.
	 */
	public EventSetDescriptor vetoableChangeEventSetDescriptor()
	{
		EventSetDescriptor aDescriptor = null;

		try
		{
			try
			{
				// If the listener-method builder returned null, this array holds a null element,
				// and the explicit constructor is then expected to fail over to the name-based
				// branch.
				MethodDescriptor[] eventMethodDescriptors =
				{
					vetoableChangevetoableChange_javabeansPropertyChangeEventMethodEventDescriptor()
				};

				Method anAddMethod = null;

				try
				{
					Class[] anAddMethodParameterTypes =
					{
						java.beans.VetoableChangeListener.class
					};

					anAddMethod = getBeanClass().getMethod("addVetoableChangeListener", anAddMethodParameterTypes);
				} catch (Throwable exception)
				{
					handleException(exception);

					anAddMethod = findMethod(getBeanClass(), "addVetoableChangeListener", 1);
				}

				Method aRemoveMethod = null;

				try
				{
					Class[] aRemoveMethodParameterTypes =
					{
						java.beans.VetoableChangeListener.class
					};

					aRemoveMethod = getBeanClass().getMethod("removeVetoableChangeListener", aRemoveMethodParameterTypes);
				} catch (Throwable exception)
				{
					handleException(exception);

					aRemoveMethod = findMethod(getBeanClass(), "removeVetoableChangeListener", 1);
				}

				// The explicit form takes the already-resolved add and remove methods, which each
				// passed through their own findMethod fallback.
				aDescriptor = new EventSetDescriptor(
						"vetoableChange",
						java.beans.VetoableChangeListener.class,
						eventMethodDescriptors,
						anAddMethod,
						aRemoveMethod
				);
			} catch (Throwable exception)
			{
				handleException(exception);

				String[] eventMethodNames =
				{
					"vetoableChange"
				};

				String anAddMethodName = "addVetoableChangeListener";

				String aRemoveMethodName = "removeVetoableChangeListener";

				// This form finds vetoableChange on the listener interface and the add and remove
				// methods on the bean class itself, by name.
				aDescriptor = new EventSetDescriptor(
						getBeanClass(),
						"vetoableChange",
						java.beans.VetoableChangeListener.class,
						eventMethodNames,
						anAddMethodName,
						aRemoveMethodName
				);
			}
		} catch (Throwable exception)
		{
			handleException(exception);
		}

		return aDescriptor;
	}

	/**
	 * Reflects on VetoableChangeListener rather than on the bean, because an event set's listener
	 * methods belong to the listener interface. Its single PropertyChangeEvent parameter is shown
	 * as "evt".
	 */
	public MethodDescriptor vetoableChangevetoableChange_javabeansPropertyChangeEventMethodEventDescriptor()
	{
		MethodDescriptor aDescriptor = null;

		try
		{
			Method aMethod = null;

			try
			{
				Class[] aParameterTypes =
				{
					java.beans.PropertyChangeEvent.class
				};

				aMethod = java.beans.VetoableChangeListener.class.getMethod("vetoableChange",
						aParameterTypes);
			} catch (Throwable exception)
			{
				handleException(exception);

				aMethod = findMethod(
						java.beans.VetoableChangeListener.class,
						"vetoableChange",
						1
				);
			}

			try
			{
				ParameterDescriptor[] aParameterDescriptors =
				{
					new ParameterDescriptor()
				};

				aParameterDescriptors[0].setName("arg1");
				aParameterDescriptors[0].setDisplayName("evt");

				aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
			} catch (Throwable exception)
			{
				handleException(exception);

				aDescriptor = new MethodDescriptor(aMethod);
			}
		} catch (Throwable exception)
		{
			handleException(exception);
		}

		return aDescriptor;
	}
}
