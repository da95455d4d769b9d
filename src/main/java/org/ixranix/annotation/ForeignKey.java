/*
 * Field annotation, kept at runtime, naming a referenced table, with cascade flags for delete and
 * update that are off unless set.
 */
package org.ixranix.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ForeignKey {

	public String tableReference();

	public boolean onDeleteCascade() default false;

	public boolean onUpdateCascade() default false;
}
