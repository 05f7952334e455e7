// Stand-in for the cocos2d-x Lua bridge: the Lua VM is not rebuilt here, so each call is written
// to the log to show what the game's script would receive.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
	public static void callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.d("Cocos2dxLuaJavaBridge", "callLuaFunctionWithString(" + luaFunctionId + ", " + value + ")");
	}
}
