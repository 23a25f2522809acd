/*
 * Scales the views of this layout: LS_general sets one shared scale rate, then resizes every view
 * in the given map with that rate.
 */
package de.torrerix.bulli_level.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_korrektur{

public static void LS_general(BA ba, View rootPanel, LayoutValues LV, Map props, Map<String, ViewWrapperAndAnchor> views, int deviceWidth, int deviceHeight, float scale) throws Exception {
			// Set before scaleAll so the scaling below uses this layout's rate of 0.3.
			LayoutBuilder.setScaleRate(0.3);
			LayoutBuilder.scaleAll(views);
			}
		}
