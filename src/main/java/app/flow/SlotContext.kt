package app.flow

// Written from its caller (StateSlot), which only casts to it: the state flow a slot is allocated for.
interface SlotContext
