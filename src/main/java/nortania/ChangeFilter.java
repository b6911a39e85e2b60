package nortania;

public interface ChangeFilter extends Matcher {
	
	boolean matches(BlockNode node);

}
