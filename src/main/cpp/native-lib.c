/*
 * native-lib: the JNI library that MyApplication loads at start-up (System.loadLibrary).
 * Constant.getMain() is declared native here in the original; its value is hidden and is not
 * rebuilt, so this library exports nothing and only has to load.
 */
#include <jni.h>
