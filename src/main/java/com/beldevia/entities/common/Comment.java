package com.beldevia.entities.common;

import com.beldevia.entities.common.components.LongText;
import com.beldevia.entities.common.components.TreeData;
import com.beldevia.entities.common.components.TreeNode;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;

import org.hibernate.envers.Audited;
import org.hibernate.envers.NotAudited;
import org.hibernate.search.annotations.IndexedEmbedded;

/**
 * This entity is provided by the system as a container for any comments that the user makes regarding any other entity.
 */
@Entity
@Audited
@NamedQuery(
	name="GetCommentsForContainer",
	query="FROM Comment c where c.container.id = :containerId order by c.treeData.treePosition"
)
public class Comment extends BaseContainedEntity implements TreeNode {
	
	/**
	 * The entity which this comment is attached to.
	 * @editor LimitedReflectiveLookupField.jsp
	 * @editor.param Comment
	 * @editor.classLabel database.entityClassLabel
	 * @editor.nameLabel database.entityNameLabel
	 * @editor.handleLabel database.entityHandleLabel
	 * @editor.findKeyBase Comment
	 */
	@ManyToOne (
		fetch=FetchType.LAZY
	)
	private BaseEntity container;
	
	
	/**
	 * 
	 * The comment for which this comment is a reply to
	 * 
	 * @editor Standard.jsp
	 * @editor.order 10
	 * @editor.addPosition 10
	 * @editor.labelColumns 2
	 * @editor.fieldColumns 5
	 * @editor.caption In Reply To
	 * 
	 */
	@ManyToOne
	private Comment inReplyTo;
	
	/**
	 * 
	 * The tree position of the comment
	 * 
	 * @maps com.beldevia.entities.common.Comment.treeData.treePosition
	 * @editor Standard.jsp
	 * @editor.order 100
	 * @editor.addPosition 100
	 * @editor.labelColumns 2
	 * @editor.fieldColumns 5
	 * @editor.caption Tree Position
	 * 
	 */
	@NotAudited
	private TreeData treeData = new TreeData();
	
	/**
	 * The comment made by the User.
	 * @editor LongText.jsp
	 * @editor.order 20
	 * @editor.labelColumns 2
	 * @editor.fieldColumns 10
	 * @editor.addPosition 20
	 * @editor.updateCaption Text
	 * @editor.bulkAction false
	 */
	@IndexedEmbedded
	private LongText comment = new LongText();

	
	

	@Override
	public BaseEntity getContainer() {
		return container;
	}

	@Override
	public void setContainer(BaseEntity container) {
		// Bumps the container's version so that adding a comment counts as a change to the
		// container for optimistic locking. A null container throws here.
		container.markForUpdate();
		this.container = container;
	}

	public Comment getInReplyTo() {
		return inReplyTo;
	}

	public void setInReplyTo(Comment inReplyTo) {
		this.inReplyTo = inReplyTo;
	}

	public TreeData getTreeData() {
		return treeData;
	}

	public void setTreeData(TreeData treeData) {
		this.treeData = treeData;
	}

	@Override
	public TreeData getTreeRoot() {
		return getTreeData();
	}

	public LongText getComment() {
		return comment;
	}

	public void setComment(LongText comment) {
		this.comment = comment;
	}
	
	/**
	 * Reply links are set only when the parent is a comment. For any other node, only the tree
	 * position is taken from it.
	 */
	public void setParent(TreeNode node) {
		if (node instanceof Comment) {
			setInReplyTo((Comment)node);
		}
		// The position comes from the parent's tree root, so comments sort in reply order through
		// the GetCommentsForContainer query.
		getTreeData().setTreePosition(node.getTreeRoot().getNextChildPosition());
	}
}
