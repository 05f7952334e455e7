/* Stand-in for the game's native library libgame2.so (the cocos2d-x engine and the Lua scripts built
 * for the device), which Game01 loads at start. It holds nothing: it lets Game01 load on a plain JVM. */
