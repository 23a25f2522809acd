/*
 * Scales the views of this layout: LS_general first sets the shared scale rate, then resizes every
 * view in the supplied map.
 */
package de.torrerix.bulli_level.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_menue{

public static void LS_general(BA ba, View rootPanel, LayoutValues LV, Map props, Map<String, ViewWrapperAndAnchor> views, int deviceWidth, int deviceHeight, float scale) throws Exception {
			// Set first so that the scaleAll call below applies the rate 0.3 to this layout.
			LayoutBuilder.setScaleRate(0.3);
			LayoutBuilder.scaleAll(views);
			}
		}
