// Stand-in for Forge's ParallelDispatchEvent: enqueueWork keeps the job; the stand-in ModLoader runs it on the main thread.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();
    public void enqueueWork(Runnable job) { work.add(job); }
    public List<Runnable> work() { return work; }
}
