/*
 * Filters names through a Pattern built from a definition string, and uses that source string both
 * as the display name and as the single "definition" setting. The pattern is created as an empty
 * one on first use when no definition was set, so a rule from the no-argument constructor works
 * before readFrom is called.
 */
package nortania;

/**
 * A persistable rule whose definition is a name pattern.
 */
final public class ExclusionRule implements Persistable, NameFilter, ValueHolder {
    private Pattern definition;
    
    public ExclusionRule() {
    }

    public ExclusionRule(String definition) {
        setDefinition(definition);
    }

    @Override
    public final boolean accepts(String name) {
        return getDefinitionHolder().matches(name);
    }

    @Override
    public final String getName() {
        return getDefinitionHolder().source;
    }

    public final String getPattern() {
        if (this.definition == null) {
            this.definition = new Pattern("");
        }
        return getDefinitionHolder().source;
    }
    
    public final void setDefinition(String s) {
        this.definition = new Pattern(s);
    }
    
    @Override
    public final void writeTo(SettingsValueWriter output) throws WrappedException {
        output.writeString("definition", getDefinitionHolder().source);
    }

    @Override
    public final void readFrom(SettingsReader reader) throws WrappedException {
        // A missing setting yields an empty definition.
        setDefinition(reader.getString("definition", ""));
    }

    private Pattern getDefinitionHolder() {
        if (this.definition == null) {
            this.definition = new Pattern("");
        }
        return this.definition;
    }
}
