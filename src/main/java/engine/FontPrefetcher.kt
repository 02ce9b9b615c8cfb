/*
 * Holds a Flutter engine reference, with no other state or behavior.
 */
package engine

import io.flutter.embedding.engine.FlutterEngine

class FontPrefetcher(val engine: FlutterEngine)
