/*
 * Resolves one name in both lookups and combines the two loggers into a CompositeLogger, whose
 * constructor checks each result with Checks.checkNotNull.
 */
package nortania;

public final class CompositeLoggerFactory implements ResourceLookup {
	private final ResourceLookup first;
	private final ResourceLookup second;

	public CompositeLoggerFactory(ResourceLookup first, ResourceLookup second) {
		this.first = first;
		this.second = second;
	}

	public final LoggerFacade find(String name) {
		return new CompositeLogger(first.find(name), second.find(name));
	}
}
