package c6

import i1.PigeonChannel

/** Asks for tiles of one provider over a channel. */
class TileRequestSource(val channel: PigeonChannel, val providerId: String)
