/*
 * Scales the views of this layout: LS_general sets the shared scale rate once, then resizes every
 * view in the supplied map with it.
 */
package de.torrerix.bulli_level.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_sv_setup_layout{

public static void LS_general(BA ba, View rootPanel, LayoutValues LV, Map props, Map<String, ViewWrapperAndAnchor> views, int deviceWidth, int deviceHeight, float scale) throws Exception {
			// Must come before scaleAll, so each view below is scaled with the rate 0.3.
			LayoutBuilder.setScaleRate(0.3);
			LayoutBuilder.scaleAll(views);
			}
		}
