/*
 * Declares CutterListener as a MediaFileLoader.Listener.
 */
package com.sylaren.soundrecord

import unnamed.MediaFileLoader

class CutterListener : MediaFileLoader.Listener
