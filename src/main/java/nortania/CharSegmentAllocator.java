/*
 * Hands out space for char arrays from a growing list of CharBufferWindow blocks over one
 * CharSource, always writing into the newest block and starting a new one when it lacks room.
 */
package nortania;

import java.util.ArrayList;
import java.util.List;

public final class CharSegmentAllocator
{
    private final List blocks;
    private final CharSource source;
    
    public CharSegmentAllocator(CharSource source)
    {
        this.source = source;
        this.blocks = new ArrayList();
        blocks.add(new CharBufferWindow(source, 8192, 0));
    }
    
    public final ByteSlice allocate(char[] data)
    {
        CharBufferWindow block = (CharBufferWindow) blocks.get(blocks.size() - 1);
        
        // Space left in the current block is abandoned; the new block holds at least 8192 chars,
        // or exactly the data length when larger (10000 chars gives a 10000-char block), and takes
        // the next list index.
        if (block.remaining() < data.length)
        {
            block = new CharBufferWindow(
                    source, Math.max(data.length, 8192), blocks.size());
            blocks.add(block);
        }
        
        return block.write(data);
    }

}
