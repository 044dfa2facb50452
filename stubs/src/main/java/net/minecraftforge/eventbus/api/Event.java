// Stand-in for Forge 47: not the real implementation.
package net.minecraftforge.eventbus.api;

// Nothing in the project cancels an event, so the stand-in has no cancelling.
public class Event {
}
