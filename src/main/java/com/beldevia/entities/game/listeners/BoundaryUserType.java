/*
 * Hibernate user type that stores a list of Points in one string column and rebuilds it on load.
 * Writes go through nullSafeSet to serialise, reads through nullSafeGet to deserialise, and the
 * second-level cache uses the same string via disassemble and assemble. Equality and hashing
 * compare the serialised text, and deepCopy gives Hibernate a separate snapshot for dirty
 * checking.
 */
package com.beldevia.entities.game.listeners;

import com.beldevia.entities.game.components.Point;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.usertype.UserType;

public class BoundaryUserType implements UserType {
    @Override
    public int[] sqlTypes() {
        // One column only; every method here reads or writes index 0.
        return new int[] {
                Hibernate.STRING.sqlType()
        };
    }

    @Override
    public Class<?> returnedClass() {
        return List.class;
    }

    @Override
    public boolean isMutable() {
        // Returning true makes Hibernate rely on deepCopy for snapshots, since the list and its
        // Points can change in place.
        return true;
    }

    @Override
    public Object deepCopy(Object value) {
        // Copies each Point, so edits to the entity's list never alter Hibernate's snapshot. A
        // null value, as a SQL NULL loads, stays null.
        if( value == null ) return null;
        List<Point> newList = new ArrayList<Point>();
        for( Point p : (List<Point>)value ) {
            Point np = new Point();
            np.setX(p.getX());
            np.setY(p.getY());
            newList.add(np);
        }
        return newList;
    }

    @Override
    public Object assemble(Serializable cached, Object owner) {
        // The cached form is the string from disassemble, so a cache round trip is the same as a
        // database round trip.
        return this.deserialise((String)cached);
    }

    @Override
    public Serializable disassemble(Object value) {
        return this.serialise((List<Point>)value);
    }

    @Override
    public Object replace(Object original, Object target, Object owner) {
        return this.deepCopy(original);
    }

    @Override
    public boolean equals(Object x, Object y) {
        // Comparing serialised strings makes two lists equal when their points match in order,
        // even if the Point objects differ.
        if( x == y ) return true;
        if( x == null || y == null ) return false;
        String sx = this.serialise((List<Point>)x);
        String sy = this.serialise((List<Point>)y);
        return sx.equals(sy);
    }

    @Override
    public int hashCode(Object x) {
        return this.serialise((List<Point>)x).hashCode();
    }

    @Override
    public Object nullSafeGet(ResultSet resultSet, String[] names, Object owner) throws SQLException
    {
        final String val = resultSet.getString( names[0] );

        // wasNull distinguishes SQL NULL, which loads as null, from an empty string, which loads
        // as an empty list.
        if( resultSet.wasNull() )
        {
            return null;
        }

        return this.deserialise(val);
    }

    @Override
    public void nullSafeSet(PreparedStatement st, Object value, int index) throws HibernateException, SQLException {
        if( value == null )
        {
            st.setNull( index, this.sqlTypes()[0] );
        }
        else
        {
            st.setString( index, this.serialise( ( List<Point> ) value ) );
        }
    }

    // Points are stored as space-separated "x,y" pairs
    private String serialise(List<Point> lp) {
        // Example: points (1, 2.5) and (3, 4) become "1.0,2.5 3.0,4.0 ", with a trailing space; an
        // empty list gives "".
        StringBuffer sb = new StringBuffer();
        for( Point p : lp ) {
            sb.append(p.getX());
            sb.append( ',' );
            sb.append(p.getY());
            sb.append(' ');
        }
        return sb.toString();
    }

    private List<Point> deserialise(String v) {
        List<Point> lp = new ArrayList<Point>();
        // StringTokenizer splits on whitespace and skips empty runs, so the trailing space from
        // serialise adds no extra token.
        StringTokenizer st = new StringTokenizer(v);
        while( st.hasMoreElements() ) {
            Point p = new Point();
            String s = st.nextToken();
            // A token with no comma throws ArrayIndexOutOfBoundsException, and a non-numeric part
            // throws NumberFormatException.
            String[] fields = s.split(",");
            p.setX(Float.parseFloat(fields[0]));
            p.setY(Float.parseFloat(fields[1]));
            lp.add(p);
        }
        return lp;
    }
}
