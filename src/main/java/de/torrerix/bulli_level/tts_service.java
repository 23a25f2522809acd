package de.torrerix.bulli_level;

import anywheresoftware.b4a.BA;

/**
 * Code module for speech output.
 */
public class tts_service {
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Speaks the text with the given engine (clearing what it was still saying), once it is initialized.
 */
public static String  _speek(BA _ba,String _text,anywheresoftware.b4a.obejcts.TTS _tts) throws Exception{
if (_tts.IsInitialized()) { 
_tts.Speak(_text,anywheresoftware.b4a.keywords.Common.True);};
return "";
}
}
