/*
 * Scales the views of the main layout: LS_general sets one shared scale rate, then resizes every
 * view in the given map with it.
 */
package de.torrerix.bulli_level.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_main{

public static void LS_general(BA ba, View rootPanel, LayoutValues LV, Map props, Map<String, ViewWrapperAndAnchor> views, int deviceWidth, int deviceHeight, float scale) throws Exception {
			// Must come before scaleAll, so the views below are scaled with the rate 0.3.
			LayoutBuilder.setScaleRate(0.3);
			LayoutBuilder.scaleAll(views);
			}
		}
