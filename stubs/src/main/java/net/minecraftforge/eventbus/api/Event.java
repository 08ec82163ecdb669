// Stand-in for Forge's Event: the base class of every posted event.
package net.minecraftforge.eventbus.api;

public class Event {
}
