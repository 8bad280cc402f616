/*
 * Pairs a name with an ObjectType and exposes the type's category tests through its own methods.
 * Equality needs the same type instance and equal names, while hashCode and ordering use the name
 * alone. So equal objects hash alike, but compareTo returns 0 for same-named objects of different
 * types even though equals is false. The type tests dereference type directly, so on an instance
 * built with no type they throw NullPointerException.
 */
package diplomat.model;

public class TypedName extends ModelItem implements Comparable
{
	protected String name;
	protected ObjectType type;

	//
	// Constructors
	//

	public TypedName()
	{
		// The cast selects the ObjectType constructor, which leaves the name empty and the type
		// null.
		this((ObjectType) null);
	}

	public TypedName(ObjectType type)
	{
		this("", type);
	}

	public TypedName(String name, ObjectType type)
	{
		this.name = name;
		this.type = type;
	}

	public TypedName(TypedName tn)
	{
		super(tn);

		// Makes a distinct String with the same text, while type is shared with tn; a null name in
		// tn throws NullPointerException here.
		name = new String(tn.name);
		type = tn.type;
	}

	//
	// Comparable methods
	//

	public int compareByName(TypedName another)
	{
		return name.compareTo(another.name);
	}

	//
	// Update methods
	//

	public void setName(String name)
	{
		this.name = name;
	}

	//
	// Access methods
	//

	public String getName()
	{
		return name;
	}

	public ObjectType getType()
	{
		return type;
	}

	//
	// Support methods
	//

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof TypedName))
		{
			return false;
		}

		TypedName other = (TypedName) o;

		return getType() == other.getType() && getName().equals(other.getName());
	}

	@Override
	public int hashCode()
	{
		// Uses the name only, which stays consistent with equals because equals also requires
		// equal names.
		return getName().hashCode();
	}

	public boolean isConfigSettings()
	{
		return type.isConfigSettings();
	}

	public boolean isExternalPartner()
	{
		return type.isExternalPartner();
	}

	public boolean isInternalPartner()
	{
		return type.isInternalPartner();
	}

	public boolean isJobSuspension()
	{
		return type.isJobSuspension();
	}

	public boolean isKeyMaterial()
	{
		return type.isKeyMaterial();
	}

	public boolean isPartner()
	{
		return type.isPartner();
	}

	public boolean isPublicKey()
	{
		return type.isPublicKey();
	}

	public boolean isKeyPair()
	{
		return type.isKeyPair();
	}

	public boolean isSshKey()
	{
		return type.isSshKey();
	}

	public boolean isSslCertificate()
	{
		return type.isSslCertificate();
	}

	public boolean isTransaction()
	{
		return type.isTransaction();
	}

	public boolean isUser()
	{
		return type.isUser();
	}

	public boolean isInbound()
	{
		return type.isInboundTransaction();
	}

	public boolean isOutbound()
	{
		return type.isOutboundTransaction();
	}

	@Override
	public String toString()
	{
		return getName();
	}

	@Override
	public int compareTo(Object o)
	{
		// Throws ClassCastException for any argument that is not a TypedName.
		return compareByName((TypedName) o);
	}
}
