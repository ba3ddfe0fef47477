/*
 * Builds an XStreamWrapper that has only the v3.1 comment conversion strategy registered and reads
 * a comment node stored in the nested pre-3.2 element layout. The strategy gets its new
 * CommentNode from an EntityFactory proxy instead of a full service binding, so no services are
 * started. The test then checks that the comment text came through.
 */
package gui.program.persistence_pre_v3_2;

import static org.junit.Assert.assertEquals;

import com.thoughtworks.xstream.XStream;
import com.ur.view.polyscope.persistence.XStreamWrapper;

import gui.program.CommentNode;
import gui.program.EntityFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;

/**
 * A comment node as files before 3.2 store it, with its fields in the "default" element of its old
 * class element, is read into a new comment node.
 */
public class LegacyCommentNodeConversionTest {

    /**
     * The outer and inner elements both carry the class name, and the inner one's "default" child
     * holds the field values.
     */
    private static final String OLD_COMMENT = "<gui.program.CommentNode>"
            + "<gui.program.CommentNode><default><commentString>pick up the part</commentString></default></gui.program.CommentNode>"
            + "</gui.program.CommentNode>";

    /**
     * Makes comment nodes only, as the strategy asks for nothing else.
     */
    private static EntityFactory commentNodeFactory() {
        return (EntityFactory) Proxy.newProxyInstance(EntityFactory.class.getClassLoader(),
                new Class<?>[] {EntityFactory.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // Any factory call other than createCommentNode fails loudly, so the test
                        // shows if the strategy ever asks the factory for more.
                        if (!method.getName().equals("createCommentNode")) {
                            throw new UnsupportedOperationException(method.getName());
                        }
                        Constructor<CommentNode> constructor = CommentNode.class.getDeclaredConstructor();
                        // setAccessible lets the no-argument constructor be called even if it is
                        // not public.
                        constructor.setAccessible(true);
                        return constructor.newInstance();
                    }
                });
    }

    @Test
    public void oldCommentNodeKeepsItsComment() {
        XStreamWrapper xstream = new XStreamWrapper(new XStream(), false);
        xstream.registerConversionStrategy(new CommentNodeConversionStrategy_v3_1(commentNodeFactory()));

        // The cast holds only if the strategy turned the old element into a CommentNode.
        CommentNode node = (CommentNode) xstream.fromXML(OLD_COMMENT);

        assertEquals("pick up the part", node.getCommentString());
    }
}
