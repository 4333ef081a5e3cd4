package app.flow

// Type of the shared static value that ShortArraySequence.loadSharedField and StringDecoderC.loadStaticField
// read by reflection from a hidden class; callers use no member of it.
interface SharedService
